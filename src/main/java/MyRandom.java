/*
 * Random-number helpers that share one java.util.Random.
 */
import java.util.Random;

public class MyRandom {
    Random r = new Random();

    /**
     * Draws num in 0..c-1 until it exceeds 21, so c must be above 22 for the method to return. For
     * example, c of 30 yields a value from 22 to 29.
     */
    public int getMax(int c) {
        boolean ok  = true;
        int     num = 0;

        while (ok) {
            num = Math.abs(r.nextInt() % (c));

            if (num > 21) {
                ok = false;
            }
        }

        return num;
    }

    /**
     * Returns c+1 values in 1..c-1, with any drawn 0 turned into 1.
     */
    public int[] getRand(int c) {
        int num    = 0;
        int arr[]  = new int[c + 1];
        int num1;

        for (int i = 0; i < arr.length; i++) {
            num1 = Math.abs(r.nextInt() % c);

            if (num1 == 0) {
                num1 = 1;
            }

            arr[i] = num1;
        }

        return arr;
    }

    /**
     * Bubble sort in place over the first 30 entries, so arr needs at least 30 elements.
     */
    public int[] BSort(int arr[]) {
        int temp = 0;

        for (int i = 29; i > 0; i--) {
            for (int j = 0; j < i; j++) {
                if (arr[j] > arr[j + 1]) {
                    temp        = arr[j];
                    arr[j]      = arr[j + 1];
                    arr[j + 1]  = temp;
                }
            }
        }

        return arr;
    }

    /**
     * For a positive c the remainder is always below c, so the loop draws only once.
     */
    public int getPosition(int c) {
        boolean ok  = true;
        int     num = 0;

        while (ok) {
            num = Math.abs(r.nextInt() % c);

            if (num < c) {
                ok = false;
            }
        }

        return num;
    }
}
