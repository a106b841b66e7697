/*
 * Stores uploaded files such as the logo, slogan, footer, user help and charter terms as FileData
 * rows, and copies byte columns out to the file system. A read picks one active row per type,
 * limited to the caller's location and rows with no location, and unpacks a zip payload into its
 * first entry. The transfer walks the JPA metamodel to find byte-array fields of the chosen tables
 * and writes each non-null value into a folder taken from SettingsEJB.
 */
package si.galsavo.mm.ejb;

import javax.persistence.metamodel.EntityType;
import javax.persistence.metamodel.Attribute;
import javax.persistence.Table;
import javax.ejb.EJB;
import java.util.LinkedHashSet;
import java.nio.file.Paths;
import java.nio.file.Path;
import java.nio.file.Files;
import java.lang.reflect.Field;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.persistence.TypedQuery;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.entities.FileData;
import si.galsavo.mm.entities.FileDataType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MarinaProxy;

@Stateless
@LocalBean
public class FileDataEJB extends BaseEJB {

	/**
	 * Type codes compared with FileData.type; each public getter below passes one of them.
	 */
	public static final long TYPE_LOGO = 1L;
	public static final long TYPE_SLOGAN = 2L;
	public static final long TYPE_FOOTER = 3L;
	public static final long TYPE_USER_HELP = 4L;
	public static final long TYPE_CHARTER_TERMS_AND_CONDITIONS = 5L;

	public Long getFileDataFilterResultsCount(MarinaProxy marinaProxy, FileData filter) {
		return countFilterResults(FileData.class, filter);
	}

	public List<FileData> getQueryFilterResultList(MarinaProxy marinaProxy, int start, int count, FileData filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(FileData.class, filter, start, count, sortStates);
	}

	private FileData getFileData(MarinaProxy marinaProxy, long type) {
		// A null proxy, or a proxy without a location, drops the location clause, so rows of every
		// location are considered.
		Long locationId = marinaProxy == null ? null : marinaProxy.getLocationId();
		// Active means act is null or 'Y'. Only the first row of the ordering by nnlocationId
		// descending, then by lowest id, is kept; where a location row and a shared null row both
		// match, which comes first rests on how the database orders nulls in a descending sort.
		TypedQuery<FileData> query = em.createQuery("SELECT f FROM FileData f WHERE f.type = :type AND (f.act IS NULL OR f.act = 'Y')"
				+ (locationId == null ? "" : " AND (f.nnlocationId = :location OR f.nnlocationId IS NULL)")
				+ " ORDER BY f.nnlocationId DESC, f.idFileData", FileData.class).setParameter("type", type);
		if (locationId != null) {
			query.setParameter("location", locationId);
		}
		List<FileData> list = query.setMaxResults(1).getResultList();
		if (list.isEmpty()) {
			return null;
		}
		FileData fileData = list.get(0);
		// The unpacked data is attached to the entity so getFileByteData can return it without
		// reading the bytes again.
		fileData.setDataUnzipped(toFileByteData(fileData));
		return fileData;
	}

	/**
	 * Treats the bytes as a zip when there are more than four of them and they start with the
	 * local file header "PK" 3 4, and then returns only the first entry under the entry's own
	 * name. Any other data is returned as stored under name plus lowercased extension: name "logo"
	 * with extension "PNG" gives "logo.png", and a null extension gives just "logo".
	 */
	static FileByteData toFileByteData(FileData fileData) {
		byte[] data = fileData.getData();
		String filename = fileData.getName() + (fileData.getExtension() == null ? "" : "." + fileData.getExtension().toLowerCase());
		if (data != null && data.length > 4 && data[0] == 'P' && data[1] == 'K' && data[2] == 3 && data[3] == 4) {
			try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
				ZipEntry entry = zip.getNextEntry();
				// An archive with no entries falls through to the raw bytes under the built name.
				if (entry != null) {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					byte[] buffer = new byte[8192];
					// read returns -1 at the end of the entry, which stops the loop.
					for (int read = zip.read(buffer); read > 0; read = zip.read(buffer)) {
						out.write(buffer, 0, read);
					}
					return new FileByteData(entry.getName(), out.toByteArray());
				}
			} catch (IOException e) {
				// A damaged archive is returned as stored rather than failing the read.
				return new FileByteData(filename, data);
			}
		}
		return new FileByteData(filename, data);
	}

	private FileByteData getFileByteData(MarinaProxy marinaProxy, long type) {
		FileData fileData = getFileData(marinaProxy, type);
		return fileData == null ? null : fileData.getDataUnzipped();
	}

	public FileByteData getLogoDataByProxy(MarinaProxy marinaProxy) {
		return getFileByteData(marinaProxy, TYPE_LOGO);
	}

	public FileByteData getSloganDataByProxy(MarinaProxy marinaProxy) {
		return getFileByteData(marinaProxy, TYPE_SLOGAN);
	}

	public FileByteData getFooterDataByProxy(MarinaProxy marinaProxy) {
		return getFileByteData(marinaProxy, TYPE_FOOTER);
	}

	public FileData getUserHelpDataByProxy(MarinaProxy marinaProxy) {
		return getFileData(marinaProxy, TYPE_USER_HELP);
	}

	public FileData getFileDataByProxyAndType(MarinaProxy marinaProxy, FileDataType.Type type) {
		// Only the charter terms enum value maps to a stored type; every other value returns null.
		return type == FileDataType.Type.CHARTER_TERMS_AND_CONDITIONS ? getFileData(marinaProxy, TYPE_CHARTER_TERMS_AND_CONDITIONS) : null;
	}

	// the form marks only the name required (no file type rows come with the first data)
	public void checkAndInsertOrUpdateFileData(MarinaProxy marinaProxy, FileData fileData) throws CheckException {
		EjbChecks.required(marinaProxy, fileData.getName(), "NAME");
		// A null id marks a new row to persist; any other id is merged over the existing row.
		if (fileData.getIdFileData() == null) {
			em.persist(fileData);
		} else {
			em.merge(fileData);
		}
	}

	@EJB
	private SettingsEJB settings;

	/**
	 * File-system storage must be switched on and the main path non-blank, otherwise an
	 * IllegalStateException with a translated message is thrown before anything is written.
	 */
	public void transferAllFilesWithFileSystemSupportFromDatabaseToFileSystem(MarinaProxy marinaProxy, LinkedHashSet<String> tables) {
		String folder = settings.getFilesMainPath(false);
		if (!Boolean.TRUE.equals(settings.isUseFileSystemForFiles(false)) || folder == null || folder.trim().isEmpty()) {
			throw new IllegalStateException(marinaProxy.getTranslation("FILE_SYSTEM_FOR_FILES_NOT_SET"));
		}
		for (EntityType<?> type : em.getMetamodel().getEntities()) {
			Table table = type.getJavaType().getAnnotation(Table.class);
			// Skips entities without @Table, tables not in the set, and composite ids; a null set
			// skips every entity.
			if (table == null || tables == null || !tables.contains(table.name()) || !type.hasSingleIdAttribute()) {
				continue;
			}
			// The single id attribute's name is used both in the query and in the file names.
			String id = type.getId(type.getIdType().getJavaType()).getName();
			for (Attribute<?, ?> attribute : type.getAttributes()) {
				// Only byte[] attributes backed by a Java field are copied.
				if (attribute.getJavaType() != byte[].class || !(attribute.getJavaMember() instanceof Field)) {
					continue;
				}
				// The JPQL is assembled from metamodel names; rows whose byte column is null are
				// left out.
				List<Object[]> rows = em.createQuery("SELECT e." + id + ", e." + attribute.getName() + " FROM " + type.getName() + " e WHERE e."
						+ attribute.getName() + " IS NOT NULL ORDER BY e." + id, Object[].class).getResultList();
				for (Object[] row : rows) {
					// With folder "/data", table "FILE_DATA", id 7 and attribute "data" the path
					// is /data/FILE_DATA/7-data; Files.write replaces an existing file, and the
					// database row is left unchanged.
					Path file = Paths.get(folder.trim(), table.name(), row[0] + "-" + attribute.getName());
					try {
						Files.createDirectories(file.getParent());
						Files.write(file, (byte[]) row[1]);
					} catch (IOException e) {
						// The first failed write ends the transfer; files written before it remain
						// on disk.
						throw new IllegalStateException(marinaProxy.getTranslation("FILE_TRANSFER_FAILED", file.toString(), String.valueOf(e.getMessage())), e);
					}
				}
			}
		}
	}
}
