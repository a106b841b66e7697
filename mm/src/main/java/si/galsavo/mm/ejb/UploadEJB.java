/*
 * Stores an uploaded file as the bytes, name and extension of a FileData row keyed by the enum
 * name, reusing the newest such row and creating one only when none exists.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.enums.UploadDataSifra;
import si.galsavo.mm.entities.FileData;
import java.nio.file.Files;
import java.io.IOException;
import java.io.File;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class UploadEJB extends BaseEJB {

	public void writeUploadedFileToDatabase(UploadDataSifra sifra, File file) throws CheckException {
		if (sifra == null || file == null) {
			throw new CheckException("FILE_IS_REQUIRED");
		}
		FileData fileData = getUploadedFileData(sifra);
		if (fileData == null) {
			fileData = new FileData();
			fileData.setFileId(sifra.name());
			em.persist(fileData);
		}
		String name = file.getName();
		fileData.setName(name);
		// The extension is the text after the last dot: map.svg gives svg, a.tar.gz gives gz, and
		// a name without a dot gives null.
		fileData.setExtension(name.lastIndexOf('.') < 0 ? null : name.substring(name.lastIndexOf('.') + 1));
		try {
			fileData.setData(Files.readAllBytes(file.toPath()));
		} catch (IOException e) {
			throw new CheckException(e.getMessage());
		}
	}

	public FileData getUploadedFileData(UploadDataSifra sifra) {
		// Rows come newest first by idFileData, so the row found and updated is the one with the
		// highest id.
		return EjbChecks.first(em.createQuery("SELECT f FROM FileData f WHERE f.fileId = :id ORDER BY f.idFileData DESC", FileData.class)
				.setParameter("id", sifra.name()).getResultList());
	}
}
