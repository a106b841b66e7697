/*
 * Keeps a vessel's attached files in DatotekePlovil: lists them with their bytes, saves uploads,
 * finds active files by type, inserts document files and marks files deleted. The id column holds
 * the vessel id, which ties files to boats in the queries. markVesselFilesAsDeleted keeps the rows
 * and only changes valid.
 */
package si.galsavo.mm.ejb;

import javax.persistence.PersistenceException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.entities.Nntippriloge;

import si.galsavo.mm.entities.DatotekePlovil;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VDatotekePlovil;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import si.galsavo.mm.exceptions.InternalException;
import si.galsavo.mm.exceptions.IrmException;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class VesselFileEJB extends BaseEJB {

	public List<VDatotekePlovil> getDatotekePlovilFilterResultList(MarinaProxy marinaProxy, int start, int count, VDatotekePlovil filter, LinkedHashMap<String, Boolean> sortStates) {
		// Each listed view row gets its bytes by a separate find on DatotekePlovil with the same
		// id; a missing row gives null bytes.
		List<VDatotekePlovil> list = filterResultList(VDatotekePlovil.class, filter, start, count, sortStates);
		for (VDatotekePlovil file : list) {
			DatotekePlovil stored = em.find(DatotekePlovil.class, file.getIdDatotekePlovil());
			// the form keeps the base name and the extension (tip) apart; a name stored whole has an attachment type code in tip
			String name = file.getTip() == null || file.getTip().isEmpty() || Nntippriloge.TipPrilogeType.fromCode(file.getTip()) != null
					&& String.valueOf(file.getDatoteka()).contains(".") ? file.getDatoteka() : file.getDatoteka() + "." + file.getTip().toLowerCase();
			file.setFileData(new FileByteData(name, stored == null ? null : stored.getDokument()));
		}
		return list;
	}

	public Long getDatotekePlovilFilterResultsCount(MarinaProxy marinaProxy, VDatotekePlovil filter) {
		return countFilterResults(VDatotekePlovil.class, filter);
	}

	/** The comment box under the list shows the clicked file's comment; it narrows nothing. */
	@Override
	protected boolean notNarrowing(String attribute, Object value) {
		return "komentar".equals(attribute) || super.notNarrowing(attribute, value);
	}

	public void checkAndInsertOrUpdateDatotekePlovil(MarinaProxy marinaProxy, DatotekePlovil datotekePlovil) throws CheckException, InternalException {
		// The uploaded file, when given, replaces the stored bytes before the save; a read error
		// becomes InternalException with a translated message.
		if (datotekePlovil.getDokumentFile() != null) {
			try {
				datotekePlovil.setDokument(Files.readAllBytes(datotekePlovil.getDokumentFile().toPath()));
			} catch (IOException e) {
				throw new InternalException(marinaProxy.getTranslation("FILE_READ_ERROR", String.valueOf(e.getMessage())), e);
			}
		}
		EntitySupport.save(em, datotekePlovil);
	}

	/**
	 * A file counts as active while valid is null or anything but 0.
	 */
	private static final String ACTIVE_FILE = " AND (f.valid IS NULL OR f.valid <> 0)";

	public List<DatotekePlovil> getAllVesselFilesForBoatsByDocumentType(List<Long> idPlovilaList, Nntippriloge.TipPrilogeType type) {
		// Null or empty ids return an empty list without a query, which also avoids an empty IN
		// list.
		if (idPlovilaList == null || idPlovilaList.isEmpty()) {
			return new ArrayList<>();
		}
		return em.createQuery("SELECT f FROM DatotekePlovil f WHERE f.id IN :boats AND f.tip = :type" + ACTIVE_FILE + " ORDER BY f.idDatotekePlovil",
				DatotekePlovil.class).setParameter("boats", idPlovilaList).setParameter("type", type.getCode()).getResultList();
	}

	public FileByteData getLastBoatPhoto(Long idPlovila) {
		List<DatotekePlovil> photos = getAllVesselFilesForBoatsByDocumentType(Collections.singletonList(idPlovila), Nntippriloge.TipPrilogeType.BOAT_PHOTO);
		// Photos come in ascending idDatotekePlovil order, so the last one has the highest id.
		return photos.isEmpty() ? null : photos.get(photos.size() - 1).getFileData();
	}

	/**
	 * Returns an unsaved BOAT_PHOTO row for the vessel and the session's location.
	 */
	public DatotekePlovil getDatotekePlovilForDockWalk(MarinaProxy marinaProxy, Long idPlovila) {
		DatotekePlovil file = new DatotekePlovil();
		file.setId(idPlovila);
		file.setTip(Nntippriloge.TipPrilogeType.BOAT_PHOTO.getCode());
		file.setNnlocationId(marinaProxy.getLocationId());
		return file;
	}

	public void markVesselFilesAsDeleted(MarinaProxy marinaProxy, List<Long> ids) throws IrmException {
		if (ids != null && !ids.isEmpty()) {
			try {
				// Rows are kept and only valid is set to 0, which the active-file condition then
				// excludes; a persistence failure becomes IrmException.
				em.createQuery("UPDATE DatotekePlovil f SET f.valid = 0 WHERE f.idDatotekePlovil IN :ids").setParameter("ids", ids).executeUpdate();
			} catch (PersistenceException e) {
				throw new IrmException(marinaProxy.getTranslation("INTERNAL_ERROR"), e);
			}
		}
	}

	public void setDefaultDatotekePlovilValues(MarinaProxy marinaProxy, DatotekePlovil file) {
		// Only null fields are filled: the session's location, valid 1 for an active file, and the
		// server's current date.
		if (file.getNnlocationId() == null) {
			file.setNnlocationId(marinaProxy.getLocationId());
		}
		if (file.getValid() == null) {
			file.setValid(1L);
		}
		if (file.getDateissue() == null) {
			file.setDateissue(LocalDate.now());
		}
	}

	public void insertFileComment(MarinaProxy marinaProxy, Long idPlovila, File file, FileByteData fileData, String imePlovila, Long grupa,
			String komentar, String documenttype, String issuer, LocalDate dateissue, Long valid) throws CheckException, InternalException, IrmException {
		BeanSupport.check(idPlovila != null, marinaProxy, "VESSEL_REQUIRED");
		// Either a file or byte data with content is needed; when both are given, the file wins
		// for name and bytes.
		BeanSupport.check(file != null || (fileData != null && fileData.getFileData() != null), marinaProxy, "FILE_REQUIRED");
		DatotekePlovil datotekePlovil = new DatotekePlovil();
		datotekePlovil.setId(idPlovila);
		datotekePlovil.setGrupa(grupa);
		// An empty comment falls back to the vessel name.
		datotekePlovil.setKomentar(BeanSupport.isEmpty(komentar) ? imePlovila : komentar);
		datotekePlovil.setDocumenttype(documenttype);
		datotekePlovil.setIssuer(issuer);
		datotekePlovil.setDateissue(dateissue);
		datotekePlovil.setValid(valid == null ? 1L : valid);
		datotekePlovil.setNnlocationId(marinaProxy.getLocationId());
		datotekePlovil.setTip(Nntippriloge.TipPrilogeType.DOCUMENT.getCode());
		try {
			datotekePlovil.setDatoteka(file != null ? file.getName() : fileData.getFilename());
			datotekePlovil.setDokument(file != null ? Files.readAllBytes(file.toPath()) : fileData.getFileData());
		} catch (IOException e) {
			throw new InternalException(marinaProxy.getTranslation("FILE_READ_ERROR", String.valueOf(e.getMessage())), e);
		}
		em.persist(datotekePlovil);
	}
}
