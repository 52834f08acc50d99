package se.melnenex.util;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

/**
 * XML-tag utilities
 * 
 *  
 */
public class XMLUtils {
    

    /**
     * This header declares ISO-8859-1, so text written after it must use that encoding.
     */
    public static final String E_ENCODE_HEADER = "<?xml version='1.0' encoding='ISO-8859-1'?>\n";
    public static final String EMPTY_TRAIL = "/>\n";
    public static final String XTRAIL = "\" ";
    public static final String XEQUAL = "=\"";
    public static final String XEND = "\"/>\n";

    public static final char amp = '&';
    public static final char lt = '<';
    public static final char gt = '>';
    public static final char quote = '\'';
    public static final char apos = '"';

    /**
     * These are not final, so reassigning one changes escaping everywhere.
     */
    public static String AMP = "&amp;";
    public static String LT = "&lt;";
    public static String GT = "&gt;";
    public static String QUOTE = "&quot;";
    public static String APOS = "&apos;";

    /**
     * Writes an array to a string buffer, separated by spaces
     * @param arr The double or int array to write
     * @param b The StringBuffer
     */
    public static void writeArray(Object arr, StringBuffer b) {
        // Anything that is not a double[] must be an int[], or the cast throws ClassCastException.
        if (arr instanceof double[]) {
            double[] d = (double[]) arr;
            for (int i = 0; i < d.length; i++) {
                b.append(d[i]);
                b.append(' ');
            }
            // The trailing space is cut only if something was written, e.g. {1.5, 2.0} gives "1.5
            // 2.0".
            if (d.length > 0) {
                b.setLength(b.length() - 1);
            }
        } else {
            int[] it = (int[]) arr;
            for (int i = 0; i < it.length; i++) {
                b.append(it[i]);
                b.append(' ');
            }
            if (it.length > 0) {
                b.setLength(b.length() - 1);
            }
        }

    }

    /**
     * Replaces all characters which are illegal in XML such tag start, tag end
     * ampersand by their respective legal denotation.
     * 
     * @param reader
     *            The input characters
     * @param writer
     *            The output characters
     */
    public static void replaceEntityCharacters(Reader reader, Writer writer) {
        try{
             int c;
            // Reads until end of stream. Neither stream is flushed or closed here, and an
            // IOException stops the copy, leaving partial output.
            while ((c = reader.read()) != -1) {
                 // the constant quote holds '\'' and apos holds '"'
                 switch(c){
                 case lt:
                     writer.write(LT);
                     break;
                 case gt:
                     writer.write(GT);
                     break;
                 case amp:
                     writer.write(AMP);
                     break;
                 // A single quote therefore becomes &apos; and a double quote &quot;.
                 case quote:
                     writer.write(APOS);
                     break;
                 case apos:
                     writer.write(QUOTE);
                     break;
                 default:
                     // All other characters, including control characters, pass through unchanged.
                     writer.write((char)c);
                     break;
                 }
             } 
         }catch(IOException e){
             System.out.println(e);
         }
    }

    /**
     * Replaces all characters which are illegal in XML such tag start, tag end
     * ampersand by their respective legal denotation.
     * 
     * @param old
     *            The string to replace characters in
     * @param buff
     *            The string buffer to append string to
     */
    public static void replaceEntityCharacters(String old, StringBuffer buff) {
        
       
        for (int i = 0; i < old.length(); i++) {
            // Characters are handled one UTF-16 unit at a time, so surrogate pairs pass through
            // intact.
            int c = old.charAt(i);
            // the constant quote holds '\'' and apos holds '"'
            switch(c){
            case lt:
                buff.append(LT);
                break;
            case gt:
                buff.append(GT);
                break;
            case amp:
                buff.append(AMP);
                break;
            case quote:
                buff.append(APOS);
                break;
            case apos:
                buff.append(QUOTE);
                break;
            default:
                buff.append((char)c);
            }
        }
       
    }
    /**
     * Replaces all characters which are illegal in XML such tag start, tag end
     * ampersand by their respective legal denotation.
     * 
     * @param old
     *            The string to replace characters in
     * @return The new string
     */
    public static String replaceEntityCharacters(String old) {
        // For example, "a<b & 'c'" becomes "a&lt;b &amp; &apos;c&apos;".
        StringBuffer sbuff = new StringBuffer();
        replaceEntityCharacters(old, sbuff);
        return sbuff.toString();
    }
}
