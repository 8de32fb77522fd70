/*
 * Extracts each entry of a zip file into a target directory and rejects any entry whose resolved
 * path lies outside that directory. zip2dir returns true only after every entry is written and the
 * zip is closed. Any exception is logged and gives false, and files already written stay in place.
 */
package com.fentenix.mpay.filemgr;

import com.fentenix.mpay.tools.LogUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * @Function: zip工具类
 */
public class ZIPTool {
    /**
     * Compares canonical paths, so ".." segments and links are resolved before the check. The
     * target may equal the base, and appending the separator stops "out2" from passing for base
     * "out". Any other target throws, which aborts the whole extraction.
     */
    private static File entryFile(File baseDir, String path) throws IOException {
        File target = new File(path);
        String basePath = baseDir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        if (!targetPath.equals(basePath) && !targetPath.startsWith(basePath + File.separator)) {
            throw new IOException("Entry is outside of the target dir: " + path);
        }
        return target;
    }

    public static boolean zip2dir(File srcFile, String desPath) {
    	boolean bRet = false;
    	try {
    		Enumeration<? extends ZipEntry> e;
    		ZipFile mZip = new ZipFile(srcFile);
    		e = mZip.entries();
    		byte buffer[] = new byte[1024];
    		int readLen = 0;
    		while (e.hasMoreElements()){
                ZipEntry entry = e.nextElement();

                if (entry.isDirectory()){
                	//convert ( encoding error )
                    String outPath = (desPath + File.separator + entry.getName());
                    // Only directory names are re-decoded this way; file entries below use
                    // getName() as is.
                    String outPath_gb = new String(outPath.getBytes("8859_1"), "GB2312");
                    File file = entryFile(new File(desPath), outPath_gb);
                    // mkdir creates one level only, so a parent must come before its children. A
                    // file entry whose folder was never created makes FileOutputStream throw, and
                    // the whole call returns false.
                    file.mkdir();
                    continue;
                }
                File outFile = entryFile(new File(desPath), desPath + "/" + entry.getName());
                OutputStream os = new BufferedOutputStream(new FileOutputStream(outFile));
                InputStream is = new BufferedInputStream(mZip.getInputStream(entry));
                while ((readLen = is.read(buffer, 0, 1024)) != -1){
                    os.write(buffer, 0, readLen);
                }
                is.close();
                os.close();
    		}
    		mZip.close();
    		// Reached only if no entry threw, so true means every entry was written.
    		bRet = true;
    	} catch (Exception e) {
    		LogUtil.e(e.toString(),e.toString());
    	}
    	return bRet;
    }
}
