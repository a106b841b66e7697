/*
 * Queries and edits Priklj rows through the VPriklj view. It provides filtered lists and the rows
 * whose obracunan is not Y, either for all rows, per owner, or per owner and boat, plus a
 * comma-joined text of their labels. It also tells whether a row is the newest for its attachment,
 * owner and boat, deletes rows, and sets a row's initial state while its obracunan is not Y.
 * Throughout, a null obracunan counts the same as any value other than Y.
 */
package si.galsavo.mm.ejb;

import java.math.BigDecimal;
import si.galsavo.mm.entities.Priklj;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VPriklj;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import java.util.ArrayList;

@Stateless
@LocalBean
public class AttachmentDetailEJB extends BaseEJB {

	public List<VPriklj> getVPrikljFilterResultList(MarinaProxy marinaProxy, int start, int count, VPriklj filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VPriklj.class, filter, start, count, sortStates);
	}

	public Long getVPrikljFilterResultsCount(MarinaProxy marinaProxy, VPriklj filter) {
		return countFilterResults(VPriklj.class, filter);
	}

	/** A filter whose uninvoiced is set keeps the readings not yet invoiced. */
	@Override
	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		List<Predicate> list = new ArrayList<>();
		// Only a Boolean.TRUE value adds the condition; false and null leave the list unfiltered
		// on this column.
		when(list, filter instanceof VPriklj && Boolean.TRUE.equals(((VPriklj) filter).getUninvoiced()),
				() -> cb.or(cb.isNull(root.get("obracunan")), cb.notEqual(root.get("obracunan"), "Y")));
		return list;
	}

	public void deleteAttachmentDetail(MarinaProxy marinaProxy, Long idPriklj) {
		EntitySupport.remove(em, Priklj.class, idPriklj);
	}

	public List<VPriklj> getAllUninvoicedAttachmentDetails() {
		// The IS NULL branch is needed because <> 'Y' is not true for a null column.
		return em.createQuery("SELECT p FROM VPriklj p WHERE p.obracunan IS NULL OR p.obracunan <> 'Y' ORDER BY p.idPriklj", VPriklj.class).getResultList();
	}

	public List<VPriklj> getAllUninvoicedAttachmentDetailsByIdLastnikaAndIdPlovila(Long idLastnika, Long idPlovila) {
		return em.createQuery("SELECT p FROM VPriklj p WHERE (p.obracunan IS NULL OR p.obracunan <> 'Y') AND p.idLastnika = :owner"
				+ " AND p.idPlovila = :boat ORDER BY p.idPriklj", VPriklj.class).setParameter("owner", idLastnika).setParameter("boat", idPlovila)
				.getResultList();
	}

	public List<VPriklj> getAllWorkingAttachmentsUninvoicedWithNoEndDateByIdLastnikaAndIdPlovila(Long idLastnika, Long idPlovila) {
		// Further limited to rows whose nnprikljId belongs to an Nnpriklj with zaseden Y.
		return em.createQuery("SELECT p FROM VPriklj p WHERE (p.obracunan IS NULL OR p.obracunan <> 'Y') AND p.idLastnika = :owner"
				+ " AND p.idPlovila = :boat AND p.nnprikljId IN (SELECT n.nnprikljId FROM Nnpriklj n WHERE n.zaseden = 'Y') ORDER BY p.idPriklj", VPriklj.class).setParameter("owner", idLastnika)
				.setParameter("boat", idPlovila).getResultList();
	}

	private static String inString(List<VPriklj> attachments) {
		StringBuilder text = new StringBuilder();
		for (VPriklj attachment : attachments) {
			if (text.length() > 0) {
				text.append(", ");
			}
			// Uses oznaka and falls back to the nnpriklj description when oznaka is null. Example:
			// labels A1 and (null, Socket) give "A1, Socket". An empty list gives an empty string.
			text.append(attachment.getOznaka() != null ? attachment.getOznaka() : attachment.getNnprikljOpis());
		}
		return text.toString();
	}

	public String getUninvoicedAttachmentsForOwnerAndBoatInString(MarinaProxy marinaProxy, Long idLastnika, Long idPlovila) {
		return inString(getAllUninvoicedAttachmentDetailsByIdLastnikaAndIdPlovila(idLastnika, idPlovila));
	}

	public String getUninvoicedAttachmentsForOwnerInString(MarinaProxy marinaProxy, Long idLastnika, Boolean includeAllBoats) {
		// Unless includeAllBoats is TRUE, only rows with no boat are listed; a null flag counts as
		// false.
		return inString(em.createQuery("SELECT p FROM VPriklj p WHERE (p.obracunan IS NULL OR p.obracunan <> 'Y') AND p.idLastnika = :owner"
				+ (Boolean.TRUE.equals(includeAllBoats) ? "" : " AND p.idPlovila IS NULL") + " ORDER BY p.idPriklj", VPriklj.class)
				.setParameter("owner", idLastnika).getResultList());
	}

	public boolean isAttachmentDetailLastForSameBoatOwnerAndAttachment(Long idPriklj) {
		// A null or unknown id answers false.
		VPriklj detail = idPriklj == null ? null : em.find(VPriklj.class, idPriklj);
		if (detail == null) {
			return false;
		}
		// Counts later rows (higher idPriklj) for the same nnprikljId, owner and boat. A null boat
		// is matched with IS NULL, since = null matches nothing, and the boat parameter is bound
		// only when the clause uses it. Zero later rows means this row is the last.
		TypedQuery<Long> query = em.createQuery("SELECT COUNT(p) FROM VPriklj p WHERE p.nnprikljId = :attachment AND p.idLastnika = :owner"
				+ (detail.getIdPlovila() == null ? " AND p.idPlovila IS NULL" : " AND p.idPlovila = :boat")
				+ " AND p.idPriklj > :id", Long.class).setParameter("attachment", detail.getNnprikljId()).setParameter("owner", detail.getIdLastnika())
				.setParameter("id", idPriklj);
		if (detail.getIdPlovila() != null) {
			query.setParameter("boat", detail.getIdPlovila());
		}
		return query.getSingleResult() == 0;
	}

	public void updateAttachmentDetailInitialState(MarinaProxy marinaProxy, Long idPriklj, BigDecimal initialState) throws CheckException {
		Priklj priklj = idPriklj == null ? null : em.find(Priklj.class, idPriklj);
		if (priklj == null) {
			throw new CheckException(marinaProxy.getTranslation("ENTRY_NOT_FOUND"));
		}
		// Zero is accepted, while null or negative fails with FIELD_IS_REQUIRED.
		if (initialState == null || initialState.signum() < 0) {
			throw new CheckException(marinaProxy.getTranslation("FIELD_IS_REQUIRED", marinaProxy.getTranslation("INITIAL_STATE")));
		}
		// A row whose obracunan is Y can no longer have its initial state changed.
		if ("Y".equals(priklj.getObracunan())) {
			throw new CheckException(marinaProxy.getTranslation("ATTACHMENT_DETAIL_ALREADY_INVOICED"));
		}
		priklj.setZacetnoStanje(initialState);
	}
}
