/*
 * Imports a delimited UTF-8 text file into the entity type named by an Nnimport record. The type
 * is found by entity name or @Table name. Each header cell is then mapped to a field-backed
 * attribute by name, ignoring case. One new entity is persisted for each non-blank line after the
 * header, with cell text converted to each field's type. The header picks the delimiter, and any
 * failure in a row becomes a CheckException naming that row's 1-based line number.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.entities.Nnimport;
import javax.persistence.metamodel.EntityType;
import javax.persistence.metamodel.Attribute;
import javax.persistence.Table;
import java.util.List;
import java.util.ArrayList;
import java.time.LocalDate;
import java.sql.Date;
import java.nio.file.Path;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.math.BigDecimal;
import java.lang.reflect.Field;
import java.io.IOException;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class DataImportCallerEJB extends BaseEJB {

	private Class<?> entityClass(String tableName) {
		for (EntityType<?> type : em.getMetamodel().getEntities()) {
			Table table = type.getJavaType().getAnnotation(Table.class);
			if (type.getName().equalsIgnoreCase(tableName) || (table != null && table.name().equalsIgnoreCase(tableName))) {
				return type.getJavaType();
			}
		}
		return null;
	}

	/**
	 * An empty cell gives null for any type, so Field.set fails for a primitive field and the row
	 * is reported. BigDecimal accepts a decimal comma ("12,5" becomes 12.5). Dates must be ISO
	 * yyyy-MM-dd. A boolean is true only for Y, true or 1. Any other field type throws an
	 * exception carrying its simple name.
	 */
	private static Object convert(Class<?> type, String text) {
		if (text.isEmpty()) {
			return null;
		} else if (type == String.class) {
			return text;
		} else if (type == Long.class || type == long.class) {
			return Long.valueOf(text);
		} else if (type == Integer.class || type == int.class) {
			return Integer.valueOf(text);
		} else if (type == BigDecimal.class) {
			return new BigDecimal(text.replace(',', '.'));
		} else if (type == LocalDate.class) {
			return LocalDate.parse(text);
		} else if (type == java.util.Date.class) {
			return Date.valueOf(LocalDate.parse(text));
		} else if (type == Boolean.class || type == boolean.class) {
			return "Y".equalsIgnoreCase(text) || "true".equalsIgnoreCase(text) || "1".equals(text);
		}
		throw new IllegalArgumentException(type.getSimpleName());
	}

	/**
	 * A quote opens a quoted cell only when nothing but whitespace comes before it in that cell,
	 * and inside quotes the delimiter is kept as text. Each cell is then trimmed and unwrapped:
	 * a;"b;c";"say ""x""" splits into a, b;c and say "x".
	 */
	private static String[] split(String line, String delimiter) {
		List<String> parts = new ArrayList<>();
		StringBuilder current = new StringBuilder();
		boolean quoted = false;
		for (int i = 0; i < line.length(); i++) {
			char c = line.charAt(i);
			if (c == '"' && (quoted || current.toString().trim().isEmpty())) {
				// A doubled quote inside a quoted cell is kept as two quotes, one here and one
				// below, without closing the cell; the unwrap step later turns them into one.
				if (quoted && i + 1 < line.length() && line.charAt(i + 1) == '"') {
					current.append(c);
					i++;
				} else {
					quoted = !quoted;
				}
				current.append(c);
			} else if (!quoted && line.startsWith(delimiter, i)) {
				parts.add(current.toString());
				current.setLength(0);
				i += delimiter.length() - 1;
			} else {
				current.append(c);
			}
		}
		parts.add(current.toString());
		String[] cells = parts.toArray(new String[0]);
		for (int i = 0; i < cells.length; i++) {
			String cell = cells[i].trim();
			cells[i] = cell.length() > 1 && cell.startsWith("\"") && cell.endsWith("\"") ? cell.substring(1, cell.length() - 1).replace("\"\"", "\"") : cell;
		}
		return cells;
	}

	public void importDataFromFile(MarinaProxy marinaProxy, Path file, Long idNnimportCode) throws CheckException, IrmException {
		EjbChecks.required(marinaProxy, idNnimportCode, "IMPORT_CODE_NS");
		EjbChecks.required(marinaProxy, file, "FILE_NS");
		Nnimport nnimport = em.find(Nnimport.class, idNnimportCode);
		Class<?> entityClass = nnimport == null || nnimport.getTableName() == null ? null : entityClass(nnimport.getTableName());
		if (entityClass == null) {
			throw new CheckException(marinaProxy.getTranslation("IMPORT_TABLE_UNKNOWN"));
		}
		List<String> lines;
		try {
			lines = Files.readAllLines(file, StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw OutsideServer.failure(marinaProxy.getTranslation("INVALID_IMPORT_FILE"), e);
		}
		if (lines.isEmpty()) {
			throw new CheckException(marinaProxy.getTranslation("INVALID_IMPORT_FILE"));
		}
		// Only the header decides: ';' if it has one, otherwise ','.
		String delimiter = lines.get(0).contains(";") ? ";" : ",";
		String[] header = split(lines.get(0), delimiter);
		Attribute<?, ?>[] attributes = new Attribute<?, ?>[header.length];
		EntityType<?> type = em.getMetamodel().entity(entityClass);
		// A header cell with no matching field stays null, and its column is skipped in every row.
		for (int i = 0; i < header.length; i++) {
			for (Attribute<?, ?> attribute : type.getAttributes()) {
				if (attribute.getName().equalsIgnoreCase(header[i]) && attribute.getJavaMember() instanceof Field) {
					attributes[i] = attribute;
				}
			}
		}
		// Starts at 1 to skip the header. Cells beyond the header's width are ignored, and fields
		// with no cell keep the new instance's values.
		for (int row = 1; row < lines.size(); row++) {
			if (lines.get(row).trim().isEmpty()) {
				continue;
			}
			String[] cells = split(lines.get(row), delimiter);
			try {
				Object entity = entityClass.newInstance();
				for (int i = 0; i < cells.length && i < attributes.length; i++) {
					// When the type has a single id attribute, that attribute is never set from
					// the file.
					if (attributes[i] != null && !(type.hasSingleIdAttribute() && type.getId(type.getIdType().getJavaType()).equals(attributes[i]))) {
						Field field = (Field) attributes[i].getJavaMember();
						field.setAccessible(true);
						field.set(entity, convert(field.getType(), cells[i]));
					}
				}
				em.persist(entity);
			} catch (ReflectiveOperationException | RuntimeException e) {
				// row + 1 is the line's 1-based number in the file, so the third line is reported
				// as "3".
				throw new CheckException(marinaProxy.getTranslation("IMPORT_ROW_INVALID", String.valueOf(row + 1), String.valueOf(e.getMessage())));
			}
		}
	}
}
