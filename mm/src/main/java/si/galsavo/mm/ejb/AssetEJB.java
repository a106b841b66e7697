/*
 * Serves paged, sorted filter lists and counts for asset categories, assets (through the VAsset
 * view) and asset types, using the shared filtering from BaseEJB. Each of these is saved only
 * after its required text is checked. For assets, the base filtering is extended so that one asset
 * id can be excluded. Saving an asset type also reconciles which WorkOrderTemplate rows point at
 * it: templates listed on the type are attached, and stored templates that are no longer listed
 * are detached.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.entities.WorkOrderTemplate;

import si.galsavo.mm.entities.Asset;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.ArrayList;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VAsset;
import si.galsavo.mm.entities.AssetType;
import si.galsavo.mm.entities.AssetCategory;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class AssetEJB extends BaseEJB {

	public List<AssetCategory> getAssetCategoryFilterResultList(MarinaProxy marinaProxy, int start, int count, AssetCategory filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(AssetCategory.class, filter, start, count, sortStates);
	}

	public Long getAssetCategoryFilterResultsCount(MarinaProxy marinaProxy, AssetCategory filter) {
		return countFilterResults(AssetCategory.class, filter);
	}

	public List<VAsset> getAssetFilterResultList(MarinaProxy marinaProxy, int start, int count, VAsset filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VAsset.class, filter, start, count, sortStates);
	}

	public Long getAssetFilterResultsCount(MarinaProxy marinaProxy, VAsset filter) {
		return countFilterResults(VAsset.class, filter);
	}

	/** An asset's parent search leaves out the asset itself (idAssetExclude). */
	@Override
	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		List<Predicate> list = new ArrayList<>();
		// Adds nothing for other filter types, so categories and types are filtered by the base
		// rules only.
		if (filter instanceof VAsset && ((VAsset) filter).getIdAssetExclude() != null) {
			list.add(cb.notEqual(root.get("idAsset"), ((VAsset) filter).getIdAssetExclude()));
		}
		return list;
	}

	public List<AssetType> getAssetTypeFilterResultList(MarinaProxy marinaProxy, int start, int count, AssetType filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(AssetType.class, filter, start, count, sortStates);
	}

	public Long getAssetTypeFilterResultsCount(MarinaProxy marinaProxy, AssetType filter) {
		return countFilterResults(AssetType.class, filter);
	}

	public void checkAndInsertOrUpdateAsset(MarinaProxy marinaProxy, Asset asset) throws CheckException {
		EjbChecks.required(marinaProxy, asset.getName(), "NAME");
		EntitySupport.save(em, asset);
	}

	public void checkAndInsertOrUpdateAssetCategory(MarinaProxy marinaProxy, AssetCategory assetCategory) throws CheckException {
		EjbChecks.required(marinaProxy, assetCategory.getDescription(), "DESCRIPTION");
		EntitySupport.save(em, assetCategory);
	}

	public void checkAndInsertOrUpdateAssetType(MarinaProxy marinaProxy, AssetType assetType) throws CheckException {
		EjbChecks.required(marinaProxy, assetType.getDescription(), "DESCRIPTION");
		AssetType saved = EntitySupport.save(em, assetType);
		// A null template list leaves the existing assignments untouched. An empty list, by
		// contrast, detaches every template from the type.
		if (assetType.getWorkOrderTemplates() == null) {
			return;
		}
		// Flushes the saved type before its id is read for the templates.
		em.flush();
		Long idAssetType = saved.getIdAssetType();
		List<Long> kept = new ArrayList<>();
		for (WorkOrderTemplate template : assetType.getWorkOrderTemplates()) {
			// Templates without an id, or ones not found, are skipped, so only existing templates
			// can be attached here.
			WorkOrderTemplate stored = template.getId() == null ? null : em.find(WorkOrderTemplate.class, template.getId());
			if (stored != null) {
				stored.setIdAssetType(idAssetType);
				kept.add(stored.getId());
			}
		}
		// Any template still pointing at this type that was not in the list gets a null type.
		// Example: stored templates 1 and 2, and a list holding 2 and 3; afterwards 2 and 3 point
		// here and 1 is detached.
		for (WorkOrderTemplate template : getWorkOrderTemplatesForAssetType(idAssetType)) {
			if (!kept.contains(template.getId())) {
				template.setIdAssetType(null);
			}
		}
	}

	public List<WorkOrderTemplate> getWorkOrderTemplatesForAssetType(Long idAssetType) {
		// Ordered by name, then by id to break ties.
		return em.createQuery("SELECT w FROM WorkOrderTemplate w WHERE w.idAssetType = :type ORDER BY w.name, w.id", WorkOrderTemplate.class)
				.setParameter("type", idAssetType).getResultList();
	}
}
