/*
 * Handles service templates and the groups that hold them: paged searches with counts, saves after
 * a required-field check, soft deletion and active-only lookups. Group lookups can also be
 * narrowed by location. The two helpers at the end build an unsaved MStoritve. The first copies a
 * template's values into a service, and the second seeds a service with owner, vessel, reservation
 * id and period from a charter reservation, so the two can be combined to prefill a new service.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.Rezervacije;

import si.galsavo.mm.entities.ServiceTemplateDiscount;

import si.galsavo.mm.entities.ServiceGroupTemplate;
import si.galsavo.mm.entities.ServiceTemplate;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VServiceTemplateDiscount;
import si.galsavo.mm.entities.VServiceTemplate;
import si.galsavo.mm.entities.VServiceGroupTemplate;
import si.galsavo.mm.entities.ServiceTemplateBuild;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class ServiceTemplateEJB extends BaseEJB {

	/**
	 * Each list method pairs with the count method below it over the same view and filter, so a
	 * pager can show rows from start to start plus count and the total number of pages; the
	 * sorting and paging themselves happen in BaseEJB.
	 */
	public List<VServiceGroupTemplate> getServiceGroupTemplateFilterResultList(MarinaProxy marinaProxy, int start, int count, VServiceGroupTemplate filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VServiceGroupTemplate.class, filter, start, count, sortStates);
	}

	public Long getServiceGroupTemplateFilterResultsCount(MarinaProxy marinaProxy, VServiceGroupTemplate filter) {
		return countFilterResults(VServiceGroupTemplate.class, filter);
	}

	public List<ServiceTemplateBuild> getServiceTemplateBuildFilterResultList(MarinaProxy marinaProxy, int start, int count, ServiceTemplateBuild filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(ServiceTemplateBuild.class, filter, start, count, sortStates);
	}

	public Long getServiceTemplateBuildFilterResultsCount(MarinaProxy marinaProxy, ServiceTemplateBuild filter) {
		return countFilterResults(ServiceTemplateBuild.class, filter);
	}

	public List<VServiceTemplateDiscount> getServiceTemplateDiscountFilterResultList(MarinaProxy marinaProxy, int start, int count, VServiceTemplateDiscount filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VServiceTemplateDiscount.class, filter, start, count, sortStates);
	}

	public Long getServiceTemplateDiscountFilterResultsCount(MarinaProxy marinaProxy, VServiceTemplateDiscount filter) {
		return countFilterResults(VServiceTemplateDiscount.class, filter);
	}

	public List<VServiceTemplate> getServiceTemplateFilterResultList(MarinaProxy marinaProxy, int start, int count, VServiceTemplate filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VServiceTemplate.class, filter, start, count, sortStates);
	}

	public Long getServiceTemplateFilterResultsCount(MarinaProxy marinaProxy, VServiceTemplate filter) {
		return countFilterResults(VServiceTemplate.class, filter);
	}

	/**
	 * The required check runs before the save, so a nameless group throws CheckException and
	 * nothing is written.
	 */
	public void checkAndInsertOrUpdateServiceGroupTemplate(MarinaProxy marinaProxy, ServiceGroupTemplate serviceGroupTemplate) throws CheckException {
		EjbChecks.required(marinaProxy, serviceGroupTemplate.getName(), "NAME_NS");
		EntitySupport.save(em, serviceGroupTemplate);
	}

	public void checkAndInsertOrUpdateServiceTemplate(MarinaProxy marinaProxy, ServiceTemplate serviceTemplate) throws CheckException {
		EjbChecks.required(marinaProxy, serviceTemplate.getService(), "SERVICE_NS");
		EntitySupport.save(em, serviceTemplate);
	}

	public void checkAndInsertOrUpdateServiceTemplateBuild(MarinaProxy marinaProxy, ServiceTemplateBuild serviceTemplateBuild) throws CheckException {
		EjbChecks.required(marinaProxy, serviceTemplateBuild.getDescription(), "DESCRIPTION_NS");
		EntitySupport.save(em, serviceTemplateBuild);
	}

	/**
	 * Marks the row as deleted instead of removing it; the active-only queries below then leave it
	 * out.
	 */
	public void markServiceGroupTemplateAsDeleted(MarinaProxy marinaProxy, Long id) {
		EntitySupport.markDeleted(em, ServiceGroupTemplate.class, id);
	}

	public void checkAndInsertOrUpdateServiceTemplateDiscount(MarinaProxy marinaProxy, ServiceTemplateDiscount serviceTemplateDiscount) throws CheckException {
		EntitySupport.checkAndSave(em, marinaProxy, serviceTemplateDiscount, null);
	}

	public List<ServiceTemplate> getAllActiveServiceTemplatesByIdServiceGroupTemplate(Long id) {
		// Only templates of the given group pass, narrowed further by the active clause from
		// EntitySupport, in id order so the templates keep their creation order when copied.
		return em.createQuery("SELECT e FROM ServiceTemplate e WHERE e.idServiceGroupTemplate = :idServiceGroupTemplate" + EntitySupport.activeClause(em, ServiceTemplate.class, "e") + " ORDER BY e.id", ServiceTemplate.class).setParameter("idServiceGroupTemplate", id).getResultList();
	}

	public void markServiceTemplateAsDeleted(MarinaProxy marinaProxy, Long id) {
		EntitySupport.markDeleted(em, ServiceTemplate.class, id);
	}

	/**
	 * A group with no status counts as active; only the literal DELETED status hides it.
	 */
	private static final String ACTIVE_GROUP = " AND (g.status IS NULL OR g.status <> 'DELETED')";

	public Long countAllActiveServiceGroupTemplates() {
		return em.createQuery("SELECT COUNT(g) FROM ServiceGroupTemplate g WHERE 1 = 1" + ACTIVE_GROUP, Long.class).getSingleResult();
	}

	public List<ServiceGroupTemplate> getAllActiveServiceGroupTemplates(MarinaProxy marinaProxy) {
		// Groups with no location are shared and always pass; a proxy with no location id passes
		// every group, so only a proxy set to location 5 hides groups tied to location 7.
		return em.createQuery("SELECT g FROM ServiceGroupTemplate g WHERE (g.nnlocationId IS NULL OR :location IS NULL OR g.nnlocationId = :location)"
				+ ACTIVE_GROUP + " ORDER BY g.name, g.id", ServiceGroupTemplate.class).setParameter("location", marinaProxy.getLocationId()).getResultList();
	}

	public List<VServiceGroupTemplate> getAllServiceGroupTemplateFilterResultList(MarinaProxy marinaProxy, VServiceGroupTemplate filter) {
		// Each null or false parameter turns its condition off. For example, onlyActive true,
		// quick null, location 5 and locationCanBeEmpty true yields the non-deleted groups of
		// location 5 together with the non-deleted groups that have no location; a null location
		// returns groups of every location.
		return em.createQuery("SELECT g FROM VServiceGroupTemplate g WHERE (:active = FALSE OR g.status IS NULL OR g.status <> 'DELETED')"
				+ " AND (:quick IS NULL OR g.quickServiceGroup = :quick) AND (:location IS NULL OR g.nnlocationId = :location"
				+ " OR (:empty = TRUE AND g.nnlocationId IS NULL)) ORDER BY g.name, g.id", VServiceGroupTemplate.class)
				.setParameter("active", filter.isOnlyActive()).setParameter("quick", filter.getQuickServiceGroup())
				.setParameter("location", filter.getNnlocationId()).setParameter("empty", filter.isLocationCanBeEmpty()).getResultList();
	}

	public void fillServiceValuesFromTemplate(MStoritve service, ServiceTemplate template) {
		// Overwrites these six fields of the service with the template's values, nulls included,
		// and leaves every other field as it was.
		service.setStoritev(template.getService());
		service.setKat(template.getCategory());
		service.setTimekat(template.getTimeCategory());
		service.setKolicina(template.getQuantity());
		service.setIdServiceGroupTemplate(template.getIdServiceGroupTemplate());
		service.setUserComment(template.getUserComment());
	}

	public MStoritve getServiceParamForTemplateFromCharterReservation(Rezervacije rezervacije) {
		// The service is new and not persisted; the caller saves it once the template values are
		// filled in.
		MStoritve service = new MStoritve();
		service.setIdLastnika(rezervacije.getIdkupca());
		service.setIdPlovila(rezervacije.getIdplovila());
		service.setIdRezervacijeCharter(rezervacije.getIdRezervacije());
		service.setCasOd(rezervacije.getDatumOd());
		service.setCasDo(rezervacije.getDatumDo());
		return service;
	}
}
