/*
 * Serves the list screens and save actions for view groups and view products, which are tied to a
 * location through idFbLocation. The filtered lists and counts delegate to the inherited
 * filterResultList and countFilterResults. The two by-location queries return whole lists sorted
 * by id. Saving a product first fills its description from the linked SArtikli row and only then
 * checks that a description exists, so a product that carries just an article id can still pass
 * the check.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.SArtikli;

import si.galsavo.mm.entities.FbViewProduct;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VFbViewProduct;
import si.galsavo.mm.entities.FbViewGroup;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class FbViewProductEJB extends BaseEJB {

	public List<FbViewGroup> getFbViewGroupFilterResultList(MarinaProxy marinaProxy, int start, int count, FbViewGroup filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(FbViewGroup.class, filter, start, count, sortStates);
	}

	public Long getFbViewGroupFilterResultsCount(MarinaProxy marinaProxy, FbViewGroup filter) {
		return countFilterResults(FbViewGroup.class, filter);
	}

	public List<VFbViewProduct> getFbViewProductFilterResultList(MarinaProxy marinaProxy, int start, int count, VFbViewProduct filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VFbViewProduct.class, filter, start, count, sortStates);
	}

	public Long getFbViewProductFilterResultsCount(MarinaProxy marinaProxy, VFbViewProduct filter) {
		return countFilterResults(VFbViewProduct.class, filter);
	}

	public void checkAndInsertOrUpdateFbViewGroup(MarinaProxy marinaProxy, FbViewGroup fbViewGroup) throws CheckException {
		// A group is checked only for its description; setDefaultFbViewGroupValues is not called
		// here, so the active flag and location stay as the caller set them.
		EjbChecks.required(marinaProxy, fbViewGroup.getDescription(), "DESCRIPTION");
		EntitySupport.save(em, fbViewGroup);
	}

	public void checkAndInsertOrUpdateFbViewProduct(MarinaProxy marinaProxy, FbViewProduct fbViewProduct) throws CheckException {
		// Defaults must run before the check, because the description they may copy from the
		// article is the very field that is required.
		setDefaultFbViewProductValues(marinaProxy, fbViewProduct);
		EjbChecks.required(marinaProxy, fbViewProduct.getProductDescription(), "PRODUCT_DESCRIPTION");
		EntitySupport.save(em, fbViewProduct);
	}

	public void deleteFbViewProduct(MarinaProxy marinaProxy, Long id) {
		EntitySupport.remove(em, FbViewProduct.class, id);
	}

	public List<FbViewGroup> getFbViewGroupsByIdFbLocation(Long id) {
		return em.createQuery("SELECT e FROM FbViewGroup e WHERE e.idFbLocation = :idFbLocation ORDER BY e.idFbViewGroup", FbViewGroup.class).setParameter("idFbLocation", id).getResultList();
	}

	public List<VFbViewProduct> getFbViewProductsByIdFbLocation(Long id) {
		return em.createQuery("SELECT e FROM VFbViewProduct e WHERE e.idFbLocation = :idFbLocation ORDER BY e.idFbViewProduct", VFbViewProduct.class).setParameter("idFbLocation", id).getResultList();
	}

	/**
	 * Fills only null fields: active becomes "Y" and the location comes from the proxy's F&B
	 * location id, while values already set are kept.
	 */
	public void setDefaultFbViewGroupValues(MarinaProxy marinaProxy, FbViewGroup group) {
		if (group.getActive() == null) {
			group.setActive("Y");
		}
		if (group.getIdFbLocation() == null) {
			group.setIdFbLocation(marinaProxy.getFbLocationId());
		}
	}

	public void setDefaultFbViewProductValues(MarinaProxy marinaProxy, FbViewProduct product) {
		// The article is looked up only when an article id exists and no description was typed, so
		// a typed description is never overwritten; if no article matches, the description stays
		// null and is left to the required check.
		if (product.getIdArtikel() != null && product.getProductDescription() == null) {
			// getResultList with findFirst yields null for a missing article, where
			// getSingleResult would throw NoResultException.
			SArtikli artikel = em.createQuery("SELECT a FROM SArtikli a WHERE a.idArtikel = :id", SArtikli.class).setParameter("id", product.getIdArtikel())
					.getResultList().stream().findFirst().orElse(null);
			product.setProductDescription(artikel == null ? null : artikel.getNaziv());
		}
	}
}
