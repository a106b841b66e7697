/*
 * Manages files attached to owners: paged listing of the file view with each row's bytes loaded,
 * saving after required checks, uploads read from disk, lookup of the latest valid file of a type,
 * soft deletion, and defaults. Both save paths go through the private save, which fills a missing
 * extension from the file name before persisting. A valid value of 0 marks a deleted file, and
 * null counts as valid.
 */
package si.galsavo.mm.ejb;

import java.io.IOException;
import java.nio.file.Files;
import java.time.LocalDateTime;

import org.apache.commons.io.FilenameUtils;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.InternalException;
import si.galsavo.mm.entities.DatotekeKupcev;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VDatotekeKupcev;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class OwnerFileEJB extends BaseEJB {

	public List<VDatotekeKupcev> getDatotekeKupcevFilterResultList(MarinaProxy marinaProxy, int start, int count, VDatotekeKupcev filter, LinkedHashMap<String, Boolean> sortStates) {
		List<VDatotekeKupcev> list = filterResultList(VDatotekeKupcev.class, filter, start, count, sortStates);
		for (VDatotekeKupcev file : list) {
			// The bytes come from the DatotekeKupcev entity with the same id, one find per listed
			// row. A row whose entity is not found gets null content but keeps its name.
			DatotekeKupcev stored = em.find(DatotekeKupcev.class, file.getIdDatotekeKupcev());
			file.setFileData(new FileByteData(file.getImeDatoteke(), stored == null ? null : stored.getDatoteka()));
		}
		return list;
	}

	public Long getDatotekeKupcevFilterResultsCount(MarinaProxy marinaProxy, VDatotekeKupcev filter) {
		return countFilterResults(VDatotekeKupcev.class, filter);
	}

	/** The comment box under the list shows the clicked file's comment; it narrows nothing. */
	@Override
	protected boolean notNarrowing(String attribute, Object value) {
		return "komentar".equals(attribute) || super.notNarrowing(attribute, value);
	}

	public void checkAndInsertOrUpdateDatotekeKupcev(MarinaProxy marinaProxy, DatotekeKupcev datotekeKupcev) throws CheckException {
		EjbChecks.required(marinaProxy, datotekeKupcev.getImeDatoteke(), "IME_DATOTEKE");
		EjbChecks.required(marinaProxy, datotekeKupcev.getVrsta(), "VRSTA");
		save(datotekeKupcev);
	}

	public void insertOwnerFile(MarinaProxy marinaProxy, DatotekeKupcev datotekeKupcev) throws InternalException {
		// the uploaded file (not kept by the entity) is stored as the row's bytes, under its own name
		if (datotekeKupcev.getDatotekaFile() != null) {
			if (datotekeKupcev.getImeDatoteke() == null) {
				// The name defaults to the uploaded file's own name only when none was given.
				datotekeKupcev.setImeDatoteke(datotekeKupcev.getDatotekaFile().getName());
			}
			try {
				// A read failure becomes an InternalException with a translated message.
				// String.valueOf turns a null message into the text "null".
				datotekeKupcev.setDatoteka(Files.readAllBytes(datotekeKupcev.getDatotekaFile().toPath()));
			} catch (IOException e) {
				throw new InternalException(marinaProxy.getTranslation("FILE_READ_ERROR", String.valueOf(e.getMessage())), e);
			}
		}
		save(datotekeKupcev);
	}

	private void save(DatotekeKupcev datotekeKupcev) {
		// The extension that previews, downloads and the access-control upload read comes from the file name.
		if (datotekeKupcev.getKoncnica() == null && datotekeKupcev.getImeDatoteke() != null) {
			// For example, 'Contract.PDF' gives 'pdf', and a name with no dot gives an empty
			// extension. An extension that is already set is kept.
			datotekeKupcev.setKoncnica(FilenameUtils.getExtension(datotekeKupcev.getImeDatoteke()).toLowerCase());
		}
		EntitySupport.save(em, datotekeKupcev);
	}

	public DatotekeKupcev getLastDatotekeKupcevByIdLastnikaAndVrsta(MarinaProxy marinaProxy, Long idKupca, String vrsta) {
		// The newest creation date wins, and the higher id breaks ties. Null is returned when
		// nothing matches.
		List<DatotekeKupcev> list = em.createQuery("SELECT d FROM DatotekeKupcev d WHERE d.idKupca = :owner AND d.vrsta = :type"
				+ " AND (d.valid IS NULL OR d.valid <> 0) ORDER BY d.datumKreiranja DESC, d.idDatotekeKupcev DESC", DatotekeKupcev.class)
				.setParameter("owner", idKupca).setParameter("type", vrsta).setMaxResults(1).getResultList();
		return list.isEmpty() ? null : list.get(0);
	}

	public void markOwnerFilesAsDeleted(MarinaProxy marinaProxy, List<Long> ids) {
		// A null or empty list does nothing, which also avoids an empty IN list. The bulk update
		// bypasses the persistence context, so entities already loaded in this transaction keep
		// their old valid value.
		if (ids != null && !ids.isEmpty()) {
			em.createQuery("UPDATE DatotekeKupcev d SET d.valid = 0 WHERE d.idDatotekeKupcev IN :ids").setParameter("ids", ids).executeUpdate();
		}
	}

	public void setDefaultDatotekeKupcevValues(MarinaProxy marinaProxy, DatotekeKupcev file) {
		// Only null fields are filled. The valid value of 1 is the opposite of the 0 set by
		// markOwnerFilesAsDeleted.
		if (file.getDatumKreiranja() == null) {
			file.setDatumKreiranja(LocalDateTime.now());
		}
		if (file.getValid() == null) {
			file.setValid(1L);
		}
		if (file.getNnlocationId() == null) {
			file.setNnlocationId(marinaProxy.getLocationId());
		}
	}
}
