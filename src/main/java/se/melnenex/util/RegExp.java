package se.melnenex.util;

/**
 * Simple regular expression matcher, supports chars, '?' and '*'
 * 
 */
public class RegExp {

    /**
     * Matches the whole of textString against reString, where '?' matches any
     * single character and '*' matches zero or more of the preceding character
     * <P>
     * Example <br>
     * LO*<br>
     * will match any of the following<br>
     * L<br>
     * LO<br>
     * LOOOO<br>
     * ...and so on<br>
     * <P>
     * Example2 <br>
     * LOL?<br>
     * will match any of the following<br>
     * LOL!<br>
     * LOLO<br>
     * LOLL<br>
     * <P>
     * Example3 <br>
     * LO?LO<br>
     * will match any of the following<br>
     * LOLLO<br>
     * LO LO<br>
     * LOFLO<br>
     * <P>
     * 
     * @param reString
     *            is the regular expression
     * @param textString
     *            is the string to match
     * @return true if reString matches textString
     */
    public static boolean regularMatch(String reString, String textString) {

        // The anchors make the whole text match, not just a substring.
        return match("^" + reString + "$", textString) != 0;
    }

    

    private static void printBytes(String name, byte[] bytes, int offset) {
        System.out.println(name + "\t[" + (bytes.length - offset) + "]\t"
                + new String(bytes, offset, bytes.length - offset));
    }

    private static int matchHere(byte[] re, byte[] text, int reIndex,
            int textIndex) {
        if (reIndex == re.length) {
            return 1;
        }
        // A star binds to the character before it. It is checked before '$', so a trailing "x*"
        // still works.
        if ((reIndex + 1 < re.length) && re[reIndex + 1] == '*') {
            return (matchStar(re[reIndex], re, text, reIndex + 2, textIndex));
        }
        // '$' is an anchor only as the last pattern character.
        if (re[reIndex] == '$' && reIndex + 1 == re.length) {
            return (textIndex == text.length) ? 1 : 0;
        }
        if (textIndex != text.length
                && (re[reIndex] == '?' || re[reIndex] == text[textIndex])) {
            return (matchHere(re, text, reIndex + 1, textIndex + 1));
        }
        return 0;
    }

    private static int match(String reString, String textString) {
        // Matching works on bytes, so with a multi-byte default charset '?' covers only part of a
        // non-ASCII character.
        byte[] re = reString.getBytes();
        byte[] text = textString.getBytes();
        int reIndex = 0;
        int textIndex = 0;

        if (re[reIndex] == '^') {
            return (matchHere(re, text, reIndex + 1, textIndex));
        }

        // This tries every start position, including the end of the text, so an empty text is
        // still tried once.
        do { // Must look even if string is empty
            if (matchHere(re, text, reIndex, textIndex) != 0) {
                return (1);
            }
        } while (textIndex++ < text.length);
        return (0);
    }

    /**
     * Zero repetitions are tried first, then one more matching character at a time. With "LO*"
     * against "LOOO", the rest is tried after L, LO, LOO and LOOO.
     */
    private static int matchStar(int c, byte[] re, byte[] text, int reIndex,
            int textIndex) {

        do {
            if (matchHere(re, text, reIndex, textIndex) != 0) {
                return 1;
            }
        } while (textIndex < text.length
                && (text[textIndex++] == c || c == '?'));

        return 0;
    }

    public static void main(String[] args) {
        // A* takes A, ? takes 8 and ?* takes UUU, so this prints Match.
        String reString = "A*B?CG?*E";
        String textString = "AB8CGUUUE";
        if (regularMatch(reString, textString)) {
            System.out.println("Match");
        } else {
            System.out.println("No match..");
        }
    }

}
