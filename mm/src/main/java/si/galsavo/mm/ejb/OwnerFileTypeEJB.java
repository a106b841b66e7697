/*
 * Maintains the code list of owner file types: paged listing and counting, saving once a code and
 * description are present, and deletion by code.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.NndatotekeKupcevVrsta;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class OwnerFileTypeEJB extends BaseEJB {

	public List<NndatotekeKupcevVrsta> getNndatotekeKupcevVrstaFilterResultList(MarinaProxy marinaProxy, int start, int count, NndatotekeKupcevVrsta filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(NndatotekeKupcevVrsta.class, filter, start, count, sortStates);
	}

	public Long getNndatotekeKupcevVrstaFilterResultsCount(MarinaProxy marinaProxy, NndatotekeKupcevVrsta filter) {
		return countFilterResults(NndatotekeKupcevVrsta.class, filter);
	}

	public void checkAndInsertOrUpdateNndatotekeKupcevVrsta(MarinaProxy marinaProxy, NndatotekeKupcevVrsta nndatotekeKupcevVrsta, Boolean insertOperation) throws CheckException {
		// Both the code and the description must be present. Insert and update both go through
		// EntitySupport.save.
		EjbChecks.required(marinaProxy, nndatotekeKupcevVrsta.getSifra(), "CODE_NS");
		EjbChecks.required(marinaProxy, nndatotekeKupcevVrsta.getOpis(), "DESCRIPTION_NS");
		EntitySupport.save(em, nndatotekeKupcevVrsta);
	}

	public void deleteNndatotekeKupcevVrsta(MarinaProxy marinaProxy, String sifra) {
		// The row is removed by its code, which serves as the key passed to EntitySupport.remove.
		EntitySupport.remove(em, NndatotekeKupcevVrsta.class, sifra);
	}
}
