package com.belderix.iydreader.pdb;

import com.belderix.iydcore.utils.BookFilePathUtils;
import com.belderix.iydreader.book.MobiModel;
import com.belderix.iydreader.book.MobiModel.MobiChapter;
import com.belderix.iydtools.utils.FileUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.CharsetDecoder;
import java.util.ArrayList;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Collects chapter titles from a pdb file's text and writes them as the file's catalog when
 * parsing finishes.
 */
public class ZipExtractor extends PdbTextReader {
    private ResourceIndex recordStream;

    public ZipExtractor(File file, String encoding) throws UnsupportedEncodingException {
        super(file, encoding);
    }

    @Override
    public InputStream getInputStream() throws IOException {
        // Keeps the stream so that onStart can query record offsets and lengths.
        recordStream = new ResourceIndex(file);
        // The decompressed text is kept whole as iyd.iydmobi beside the catalog: MobiModel cuts
        // each chapter out of it at the catalog's start positions.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = recordStream.read(buf, 0, buf.length)) > 0) {
            out.write(buf, 0, n);
        }
        byte[] text = out.toByteArray();
        FileUtil.writeBytesToFile(text, BookFilePathUtils.getFileDirectory(file) + "iyd.iydmobi", false);
        return new ByteArrayInputStream(text);
    }

    private ArrayList<MobiChapter> chapters = new ArrayList<>();

    @Override
    public void onText(byte[] data, int offset, int numBytes) {

        // Uses the platform default charset, not the reader's encoding.
        String decodedText = new String(data, offset, numBytes);

        // the first non-blank text after a page break becomes the chapter title
        if (chapterPending && !(decodedText.trim().length() <= 0)) {
            chapterPending = false;
            MobiChapter chapter = new MobiChapter();
            chapter.title = decodedText;
            // Ids are zero-based while pageIndex is one-based. After the first page break,
            // pageCount is 2, which gives id "1" and pageIndex 2.
            chapter.chapterId = (pageCount - 1) + "";
            chapter.pageIndex = pageCount;
            chapter.startPosition = pageOffset;
            chapters.add(chapter);
        }
    }

    private int chapterCount = 0;

    public void onStart() {
        super.onStart();
        // Stops at the first index whose offset is negative or whose length is not positive. The
        // loop body is empty.
        for (int i = 0; recordStream.recordOffset(i) >= 0 && recordStream.recordLength(i) > 0; i += 1) {
        }
    }

    public void onFinish() {
        super.onFinish();
        anchorNames.clear();
        anchorOffsets.clear();
        anchorIds.clear();
        // Runs after the anchor tables are cleared. writeCatalog leaves out the last entry it is
        // handed, so an entry for the end of the text follows the chapters collected during parsing.
        chapters.add(new MobiChapter());
        MobiModel.writeCatalog(chapters, file);
    }

    private final TreeMap<Integer, String> anchorNames = new TreeMap<>();
    private final TreeMap<Integer, Integer> anchorOffsets = new TreeMap<>();
    private final TreeSet<Integer> anchorIds = new TreeSet<>();
    private int minOffset = Integer.MAX_VALUE;
    private int lastAnchor = -1;
    private final ByteBuilder textBuffer = new ByteBuilder();
    private final CharsetDecoder utf8Decoder = createDecoder();
}
