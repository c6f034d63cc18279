/*
 * Gives a random int from min inclusive to max exclusive; max must exceed min, or nextInt throws
 * IllegalArgumentException.
 */
package reader.something.novel.quiz;

import java.util.Random;

/**
 * @description ：返回 [min, max) 范围内的随机整数
 */
public class RandomUtil {

    public static int nextIntInRange(int min, int max) {
        Random random = new Random();
        return random.nextInt(max - min) + min;
    }
}
