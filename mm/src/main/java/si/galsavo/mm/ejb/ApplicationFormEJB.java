/*
 * Validates and stores a membership application: the member, an optional corporate member,
 * partner, children, boat, correspondence, clubs, certificates, proposer and seconder
 * sponsorships, and last the application form that points at the member. insertOrUpdateMemberData
 * drives the whole sequence. It runs every required-field check and both sponsor questions before
 * it writes anything, so a CheckException or UserInputRequiredException leaves nothing written by
 * the call. Relatives are tied to the member by MembSponsorship rows through link, and sponsors
 * through saveSponsorship. Separately, the newest non-deleted form of a member can be fetched, and
 * a form can be copied under a new member type and status.
 */
package si.galsavo.mm.ejb;

import java.util.stream.Collectors;

import si.galsavo.common.data.UserDecisions;
import si.galsavo.mm.utils.data.MemberData;
import si.galsavo.mm.exceptions.UserInputRequiredException;
import si.galsavo.mm.enums.NnsponsorType;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.MembSponsorship;
import si.galsavo.common.utils.StringUtils;
import javax.persistence.metamodel.SingularAttribute;
import java.util.Collection;
import java.util.List;
import si.galsavo.mm.entities.ApplicationForm;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.KupciCorrespondence;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MarinaProxy;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class ApplicationFormEJB extends BaseEJB {

	/**
	 * Status value that marks a form as deleted; the lookup below skips forms that carry it.
	 */
	private static final String DELETED = "DELETED";

	public ApplicationForm getLastActiveApplicationFormByIdKupcaOrNullIfNone(MarinaProxy marinaProxy, Long idKupca) {
		// Newest form by descending id whose status is null or not DELETED. The explicit IS NULL
		// branch is needed because a <> comparison with a null column is not true in SQL, so such
		// forms would otherwise drop out.
		List<ApplicationForm> list = em.createQuery("SELECT a FROM ApplicationForm a WHERE a.idKupca = :owner AND (a.status IS NULL OR a.status <> :deleted)"
				+ " ORDER BY a.id DESC", ApplicationForm.class).setParameter("owner", idKupca).setParameter("deleted", DELETED).setMaxResults(1).getResultList();
		// No matching form yields null rather than an exception.
		return list.isEmpty() ? null : list.get(0);
	}

	public void checkApplicationFormStartData(MarinaProxy marinaProxy, ApplicationForm form) throws CheckException {
		EntitySupport.requireText(marinaProxy, form.getMemberType(), "MEMBER_TYPE");
	}

	public void checkMemberPersonalData(MarinaProxy marinaProxy, Kupci member) throws CheckException {
		EntitySupport.requireText(marinaProxy, member.getPriimek(), "SURNAME_NS");
		EntitySupport.requireText(marinaProxy, member.getIme(), "NAME_NS");
		EntitySupport.requireText(marinaProxy, member.getNaslov(), "ADDRESS_NS");
	}

	public ApplicationForm createCopyOfApplicationFormOnMemberTypeChange(MarinaProxy marinaProxy, ApplicationForm original, String memberType, String status) {
		ApplicationForm copy = new ApplicationForm();
		// Copies every non-id singular attribute by name from the original onto the new form
		// through the entity metamodel. Plural attributes such as collections are not among the
		// singular attributes, so they are not copied.
		for (SingularAttribute<? super ApplicationForm, ?> attribute : em.getMetamodel().entity(ApplicationForm.class).getSingularAttributes()) {
			if (!attribute.isId()) {
				EntitySupport.set(em, copy, attribute.getName(), EntitySupport.get(em, original, attribute.getName()));
			}
		}
		// The id stays null so the persist inserts a new row instead of touching the original.
		copy.setId(null);
		copy.setMemberType(memberType);
		copy.setStatus(status);
		em.persist(copy);
		// Flushes before returning so the insert is carried out within this call rather than at
		// commit.
		em.flush();
		return copy;
	}

	/**
	 * Order matters: the member is saved and flushed first because every later step reads its id,
	 * and the form is saved last so it carries that id.
	 */
	public void insertOrUpdateMemberData(MarinaProxy marinaProxy, UserDecisions userDecisions, MemberData data, Boolean memberTypeChange, Long idWebCall)
			throws CheckException, UserInputRequiredException {
		ApplicationForm form = data.getApplicationForm();
		EjbChecks.required(marinaProxy, form, "APPLICATION_FORM");
		EjbChecks.required(marinaProxy, data.getMember(), "MEMBER");
		checkApplicationFormStartData(marinaProxy, form);
		checkMemberPersonalData(marinaProxy, data.getMember());
		// A missing proposer or seconder throws unless userDecisions holds a yes under that type's
		// name. A repeat call with that yes decision passes this step.
		askAboutMissingSponsor(marinaProxy, userDecisions, data.getProposer(), NnsponsorType.PROPOSER);
		askAboutMissingSponsor(marinaProxy, userDecisions, data.getSeconder(), NnsponsorType.SECONDER);
		// The saved instance replaces the one in data, so the caller sees the stored member.
		Kupci member = EntitySupport.save(em, data.getMember());
		em.flush();
		data.setMember(member);
		// A corporate member is saved only when it already has an id or a non-blank priimek; a
		// blank new one is ignored. Its id then goes onto both the member and the form.
		if (data.getCorporateMember() != null && (data.getCorporateMember().getId() != null || StringUtils.isNotBlank(data.getCorporateMember().getPriimek()))) {
			Kupci corporate = EntitySupport.save(em, data.getCorporateMember());
			em.flush();
			member.setIdCompany(corporate.getId());
			form.setIdCorporateMember(corporate.getId());
		}
		// The partner follows the same rule, but only a non-blank priimek counts.
		if (data.getMemberPartner() != null && StringUtils.isNotBlank(data.getMemberPartner().getPriimek())) {
			data.setMemberPartner(EntitySupport.save(em, data.getMemberPartner()));
		}
		// Children with a blank priimek are dropped. A null list stays null, and saveAll then does
		// nothing.
		List<Kupci> children = data.getMemberChildren() == null ? null
				: data.getMemberChildren().stream().filter(child -> StringUtils.isNotBlank(child.getPriimek())).collect(Collectors.toList());
		// A null idKupca means the children keep whatever idKupca they already carry.
		saveAll(children, null);
		// Flushes the partner and children before they are linked to the member.
		em.flush();
		link(member, data.getMemberPartner(), "PARTNER");
		if (children != null) {
			children.forEach(child -> link(member, child, "CHILD"));
		}
		saveAll(data.getMemberBoatPartners(), null);
		if (data.getMemberBoat() != null) {
			Plovila boat = data.getMemberBoat();
			// A boat without an owner id gets the member's id; an existing owner is kept.
			if (boat.getIdLastnika() == null) {
				boat.setIdLastnika(member.getId());
			}
			data.setMemberBoat(EntitySupport.save(em, boat));
		}
		// Correspondences with no id, no naslov and no companyName are skipped. The rest get the
		// member's id where they have none.
		saveAll(filled(data.getMemberCorrespondences()), member.getId());
		saveAll(data.getMemberClubs(), member.getId());
		saveAll(data.getMemberCertificates(), member.getId());
		// The partner's correspondences are saved only when the partner has an id, since that id
		// becomes their idKupca.
		if (data.getMemberPartner() != null && data.getMemberPartner().getId() != null) {
			saveAll(filled(data.getMemberPartnerCorrespondences()), data.getMemberPartner().getId());
		}
		saveSponsorship(data.getProposerSponsorship(), member, data.getProposer(), NnsponsorType.PROPOSER);
		saveSponsorship(data.getSeconderSponsorship(), member, data.getSeconder(), NnsponsorType.SECONDER);
		form.setIdKupca(member.getId());
		// idWebCall is written by property name through EntitySupport rather than by a setter.
		EntitySupport.set(em, form, "idWebCall", idWebCall);
		data.setApplicationForm(EntitySupport.save(em, form));
	}

	private static void askAboutMissingSponsor(MarinaProxy marinaProxy, UserDecisions userDecisions, Kupci sponsor, NnsponsorType type)
			throws UserInputRequiredException {
		// Example: with the proposer null and userDecisions null, this throws with key PROPOSER
		// and the translation of MEMBER_HAS_NO_PROPOSER_CONTINUE. A yes decision for PROPOSER lets
		// it pass.
		if (sponsor == null && (userDecisions == null || !userDecisions.isYesDecision(type.name()))) {
			throw new UserInputRequiredException(type.name(), marinaProxy.getTranslation("MEMBER_HAS_NO_" + type.name() + "_CONTINUE"));
		}
	}

	private static List<KupciCorrespondence> filled(List<KupciCorrespondence> correspondences) {
		// Keeps a correspondence that has an id, a non-blank naslov or a non-blank companyName. A
		// null list maps to null.
		return correspondences == null ? null : correspondences.stream().filter(c -> c.getId() != null || StringUtils.isNotBlank(c.getNaslov())
				|| StringUtils.isNotBlank(c.getCompanyName())).collect(Collectors.toList());
	}

	/**
	 * Saves each entity through EntitySupport and does not keep the returned instances. A given
	 * idKupca is written by property name only where idKupca is still null, so an existing value
	 * is never overwritten.
	 */
	private void saveAll(Collection<?> entities, Long idKupca) {
		if (entities == null) {
			return;
		}
		for (Object entity : entities) {
			if (idKupca != null && EntitySupport.get(em, entity, "idKupca") == null) {
				EntitySupport.set(em, entity, "idKupca", idKupca);
			}
			EntitySupport.save(em, entity);
		}
	}

	private void link(Kupci member, Kupci relative, String type) {
		// Does nothing for a missing relative, for one without an id, or when a MembSponsorship
		// with the same applicant, relative and type already exists. Calling it again for the same
		// pair therefore adds no duplicate row.
		if (relative == null || relative.getId() == null || em.createQuery("SELECT COUNT(s) FROM MembSponsorship s WHERE s.idKupcaApplicant = :id"
				+ " AND s.idKupcaSponsor = :relative AND s.sifraSponzorstva = :type", Long.class).setParameter("id", member.getId())
				.setParameter("relative", relative.getId()).setParameter("type", type).getSingleResult() > 0) {
			return;
		}
		MembSponsorship sponsorship = new MembSponsorship();
		sponsorship.setIdKupcaApplicant(member.getId());
		sponsorship.setIdKupcaSponsor(relative.getId());
		sponsorship.setSifraSponzorstva(type);
		// New links are created active, with akt set to Y.
		sponsorship.setAkt("Y");
		em.persist(sponsorship);
	}

	private void saveSponsorship(MembSponsorship sponsorship, Kupci member, Kupci sponsor, NnsponsorType type) {
		// Without a sponsor that has an id, nothing is written. Otherwise the passed sponsorship
		// is reused, or a new row is made.
		if (sponsor == null || sponsor.getId() == null) {
			return;
		}
		MembSponsorship target = sponsorship != null ? sponsorship : new MembSponsorship();
		EntitySupport.set(em, target, "idKupcaApplicant", member.getId());
		EntitySupport.set(em, target, "idKupcaSponsor", sponsor.getId());
		EntitySupport.set(em, target, "sifraSponzorstva", type.getCode());
		// An akt already set on a reused row is kept; only a null one becomes Y.
		if (EntitySupport.get(em, target, "akt") == null) {
			EntitySupport.set(em, target, "akt", "Y");
		}
		EntitySupport.save(em, target);
	}
}
