/*
 * Gathers the records of one membership into one serializable holder. It contains the
 * ApplicationForm; the member as a Kupci with a corporate member, partner, proposer and seconder;
 * the member's Plovila; two sponsorship rows; and lists of correspondences, clubs, certificates,
 * children and boat partners. It only stores references, with no constructor logic, defaults or
 * links between fields.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;
import java.util.List;

import si.galsavo.mm.entities.ApplicationForm;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.KupciCorrespondence;
import si.galsavo.mm.entities.MembCertificate;
import si.galsavo.mm.entities.MembClub;
import si.galsavo.mm.entities.MembSponsorship;
import si.galsavo.mm.entities.Plovila;

public class MemberData implements Serializable {
	private static final long serialVersionUID = 1L;

	private ApplicationForm applicationForm;
	private Kupci member;
	/**
	 * The same Kupci type serves five roles here, and nothing stops one instance from being set in
	 * two roles, such as proposer and seconder.
	 */
	private Kupci corporateMember;
	private Kupci memberPartner;
	private Kupci proposer;
	private Kupci seconder;
	private Plovila memberBoat;
	/**
	 * Sponsorships are fields separate from proposer and seconder, so replacing a proposer leaves
	 * proposerSponsorship as it was.
	 */
	private MembSponsorship proposerSponsorship;
	private MembSponsorship seconderSponsorship;
	/**
	 * The member's and the partner's correspondence lists are separate fields, so switching
	 * memberPartner does not swap its list.
	 */
	private List<KupciCorrespondence> memberCorrespondences;
	private List<KupciCorrespondence> memberPartnerCorrespondences;
	private List<MembClub> memberClubs;
	/**
	 * The lists start null, not empty, so callers must check for null before iterating.
	 */
	private List<MembCertificate> memberCertificates;
	private List<Kupci> memberChildren;
	private List<Kupci> memberBoatPartners;

	public ApplicationForm getApplicationForm() {
		return applicationForm;
	}

	public void setApplicationForm(ApplicationForm applicationForm) {
		this.applicationForm = applicationForm;
	}

	public Kupci getMember() {
		return member;
	}

	public void setMember(Kupci member) {
		this.member = member;
	}

	public Kupci getCorporateMember() {
		return corporateMember;
	}

	public void setCorporateMember(Kupci corporateMember) {
		this.corporateMember = corporateMember;
	}

	public Kupci getMemberPartner() {
		return memberPartner;
	}

	public void setMemberPartner(Kupci memberPartner) {
		this.memberPartner = memberPartner;
	}

	public Kupci getProposer() {
		return proposer;
	}

	public void setProposer(Kupci proposer) {
		this.proposer = proposer;
	}

	public Kupci getSeconder() {
		return seconder;
	}

	public void setSeconder(Kupci seconder) {
		this.seconder = seconder;
	}

	public Plovila getMemberBoat() {
		return memberBoat;
	}

	public void setMemberBoat(Plovila memberBoat) {
		this.memberBoat = memberBoat;
	}

	public MembSponsorship getProposerSponsorship() {
		return proposerSponsorship;
	}

	public void setProposerSponsorship(MembSponsorship proposerSponsorship) {
		this.proposerSponsorship = proposerSponsorship;
	}

	public MembSponsorship getSeconderSponsorship() {
		return seconderSponsorship;
	}

	public void setSeconderSponsorship(MembSponsorship seconderSponsorship) {
		this.seconderSponsorship = seconderSponsorship;
	}

	public List<KupciCorrespondence> getMemberCorrespondences() {
		return memberCorrespondences;
	}

	public void setMemberCorrespondences(List<KupciCorrespondence> memberCorrespondences) {
		this.memberCorrespondences = memberCorrespondences;
	}

	public List<KupciCorrespondence> getMemberPartnerCorrespondences() {
		return memberPartnerCorrespondences;
	}

	public void setMemberPartnerCorrespondences(List<KupciCorrespondence> memberPartnerCorrespondences) {
		this.memberPartnerCorrespondences = memberPartnerCorrespondences;
	}

	public List<MembClub> getMemberClubs() {
		return memberClubs;
	}

	public void setMemberClubs(List<MembClub> memberClubs) {
		this.memberClubs = memberClubs;
	}

	public List<MembCertificate> getMemberCertificates() {
		return memberCertificates;
	}

	public void setMemberCertificates(List<MembCertificate> memberCertificates) {
		this.memberCertificates = memberCertificates;
	}

	public List<Kupci> getMemberChildren() {
		return memberChildren;
	}

	public void setMemberChildren(List<Kupci> memberChildren) {
		this.memberChildren = memberChildren;
	}

	public List<Kupci> getMemberBoatPartners() {
		return memberBoatPartners;
	}

	public void setMemberBoatPartners(List<Kupci> memberBoatPartners) {
		this.memberBoatPartners = memberBoatPartners;
	}
}
