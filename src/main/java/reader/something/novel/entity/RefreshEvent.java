/*
 * Carries no fields or methods; only its type distinguishes it.
 */
package reader.something.novel.entity;

public class RefreshEvent {
}
