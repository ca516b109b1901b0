/*
 * Unpacks a zip archive entry by entry and creates directories as needed. It stops after writing
 * the first regular file and returns that file. The outer finally closes the archive stream on
 * every path.
 */
package com.evravan.jewelflowpro.utils.helper_classes;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class UnZipFile {

    /**
     * Extracts the first file entry of the archive into the target directory and returns it,
     * or null if the archive holds no file.
     */
    public static File unzip(File zipFile, File targetDirectory) throws IOException {
        ZipInputStream zis = new ZipInputStream(
                new BufferedInputStream(new FileInputStream(zipFile)));

        try {

            byte[] buffer = new byte[8192];

            ZipEntry ze;

            // The trailing separator makes the prefix test match whole path parts, so a sibling
            // folder named "out2" does not pass as being inside "out".
            String targetPath = targetDirectory.getCanonicalPath() + File.separator;

            while ((ze = zis.getNextEntry()) != null) {

                // A name such as "../x" resolves outside the target here and fails the check
                // below.
                File file = new File(targetDirectory, ze.getName());

                // reject entries that would be written outside the target directory
                if (!(file.getCanonicalPath() + File.separator).startsWith(targetPath))
                    throw new IOException("Zip entry is outside of the target directory: " + ze.getName());

                // A file entry needs its parent folder, since an archive may list files without
                // their folder entries.
                File dir = ze.isDirectory() ? file : file.getParentFile();

                if (!dir.isDirectory() && !dir.mkdirs())
                    throw new FileNotFoundException("Failed to ensure directory: " +
                            dir.getAbsolutePath());

                if (ze.isDirectory())

                    continue;

                FileOutputStream fout = new FileOutputStream(file);

                try {

                    int count;

                    // read returns -1 at the end of the current entry, not at the end of the whole
                    // archive.
                    while ((count = zis.read(buffer)) != -1) {

                        fout.write(buffer, 0, count);
                    }

                } finally {

                    fout.close();
                }

                // Returning inside the try still runs both finally blocks, which close the output
                // file and then the archive.
                return file;

            }

        } finally {

            zis.close();
        }

        return null;
    }
}
