/*
 * Copies the content behind an Android Uri into a local file. getFileFromUri takes the output name
 * from the Uri path's last segment, then copyFileFromUri opens the Uri through the context's
 * ContentResolver and the target through a FileOutputStream. copyStream moves the bytes in
 * BUFFER_SIZE chunks through buffered wrappers and closes both wrappers, which also closes the
 * streams beneath them.
 */
package com.joe.lib;

import android.content.Context;
import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AndroidFileUtils {

    /**
     * 把输入流的内容，拷贝到输出流
     *
     * @param is 被拷贝的输入流
     * @param os 拷贝到的输出流
     * @throws IOException 读写文件错误
     */
    private static void copyStream(InputStream is, OutputStream os) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        int len;
        BufferedInputStream bis = new BufferedInputStream(is, BUFFER_SIZE);
        BufferedOutputStream bos = new BufferedOutputStream(os, BUFFER_SIZE);
        try {
            // len can be less than BUFFER_SIZE on the last read, so only the first len bytes are
            // written; -1 marks end of stream.
            while ((len = bis.read(buffer, 0, BUFFER_SIZE)) != -1) {
                bos.write(buffer, 0, len);
            }
            bos.flush(); // 把缓冲区的数据强行输出
        } finally {
            // Each close has its own try, so a failing output close still lets the input close;
            // close errors are printed, not thrown.
            try {
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                bis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 用文件的名字，返回Uri指向的文件。如果已经有同名的文件，则覆盖
     *
     * @param path 文件输出的目录
     * @param uri  输入的uri地址
     * @return 从uri中生成的文件
     * @throws IOException 读写文件错误
     */
    @SuppressWarnings("unused")
    public static File getFileFromUri(Context context, String path, Uri uri) throws IOException {
        // FileOutputStream truncates any existing file of that name, which is how an older copy
        // gets overwritten.
        File outputFile = new File(path, getFileNameFromUri(uri)); // 按文件名创建文件
        copyFileFromUri(context, uri, outputFile);
        return outputFile;
    }

    /**
     * 从Uri中得到保存的文件名
     *
     * @param uri 保存文件的uri
     * @return 文件名
     */
    @SuppressWarnings("WeakerAccess")
    public static String getFileNameFromUri(Uri uri) {
        String uriPath = uri.getPath();
        if (uriPath == null) throw new AssertionError();
        // For the path "/docs/a.txt", index is 5 and the name is "a.txt"; a path ending in "/"
        // gives an empty name.
        int index = uriPath.lastIndexOf('/'); // 得到最右边的斜杠
        String fileName = "";
        if (index != -1) {
            fileName = uriPath.substring(index + 1);
        }
        return fileName; // 得到文件名
    }

    /**
     * 把Uri拷贝到文件
     *
     * @param uri        被拷贝的URI
     * @param outputFile 输出的文件
     * @throws IOException 读写文件错误
     */
    public static void copyFileFromUri(Context context, Uri uri, File outputFile) throws IOException {
        InputStream is = context.getContentResolver().openInputStream(uri); // 得到uri的文件流
        // A null stream returns without writing, so outputFile may not exist afterwards.
        if (is == null) return;
        OutputStream os;
        try {
            os = new FileOutputStream(outputFile);
        } catch (IOException e) {
            // Closes the already opened input before rethrowing, so a failed output open doesn't
            // leave it open.
            is.close();
            throw e;
        }
        copyStream(is, os);
        is.close();
        os.close();
    }

    private final static int BUFFER_SIZE = 2048;
}
