// Stand-in for Luban's CompressionPredicate (library not served here): false leaves a path uncompressed.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
