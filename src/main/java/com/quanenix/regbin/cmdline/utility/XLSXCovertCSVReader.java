package com.quanenix.regbin.cmdline.utility;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.poi.openxml4j.exceptions.OpenXML4JException;
import org.apache.poi.openxml4j.opc.OPCPackage;
import org.apache.poi.openxml4j.opc.PackageAccess;
import org.apache.poi.ss.util.CellReference;
import org.apache.poi.util.XMLHelper;
import org.apache.poi.xssf.eventusermodel.ReadOnlySharedStringsTable;
import org.apache.poi.xssf.eventusermodel.XSSFReader;
import org.apache.poi.xssf.eventusermodel.XSSFSheetXMLHandler;
import org.apache.poi.xssf.eventusermodel.XSSFSheetXMLHandler.SheetContentsHandler;
import org.apache.poi.xssf.usermodel.XSSFComment;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Reads one sheet of an .xlsx file with POI's streaming reader, as rows of cell texts.
 */
public class XLSXCovertCSVReader {

	/**
	 * Entry i is sheet row i: a row missing from the sheet is null, so later rows keep their
	 * index. A present row has at least minColumns cells, null where a cell is empty, and each
	 * cell holds the text Excel shows (10, not 10.0). Returns null when there is no such sheet.
	 */
	public static List<String[]> readerExcel(String filePath, String sheetName, int minColumns) throws IOException, OpenXML4JException, ParserConfigurationException, SAXException {
		OPCPackage pkg = OPCPackage.open(filePath, PackageAccess.READ);
		try {
			XSSFReader xssfReader = new XSSFReader(pkg);
			XSSFReader.SheetIterator sheets = (XSSFReader.SheetIterator) xssfReader.getSheetsData();
			while (sheets.hasNext()) {
				try (InputStream sheet = sheets.next()) {
					if (sheetName.equals(sheets.getSheetName())) {
						List<String[]> rows = new ArrayList<String[]>();
						XMLReader parser = XMLHelper.newXMLReader();
						parser.setContentHandler(new XSSFSheetXMLHandler(xssfReader.getStylesTable(),
								new ReadOnlySharedStringsTable(pkg), new RowCollector(rows, minColumns), false));
						parser.parse(new InputSource(sheet));
						return rows;
					}
				}
			}
			return null;
		} finally {
			// read-only: close() would try to save the package
			pkg.revert();
		}
	}

	private static class RowCollector implements SheetContentsHandler {
		private final List<String[]> rows;
		private final int minColumns;

		RowCollector(List<String[]> rows, int minColumns) {
			this.rows = rows;
			this.minColumns = minColumns;
		}

		@Override
		public void startRow(int rowNum) {
			while (rows.size() < rowNum) {
				rows.add(null);
			}
			rows.add(new String[minColumns]);
		}

		@Override
		public void endRow(int rowNum) {
		}

		@Override
		public void cell(String cellReference, String formattedValue, XSSFComment comment) {
			int column = new CellReference(cellReference).getCol();
			int last = rows.size() - 1;
			String[] row = rows.get(last);
			if (column >= row.length) {
				row = Arrays.copyOf(row, column + 1);
				rows.set(last, row);
			}
			row[column] = formattedValue;
		}
	}
}
