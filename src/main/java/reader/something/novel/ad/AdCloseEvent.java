package reader.something.novel.ad;

/**
 * 广告关闭
 */
public class AdCloseEvent {

}
