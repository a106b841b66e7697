/*
 * Stores a membership application form row under a generated id. It is linked to a customer id and
 * optionally a corporate member id, and holds string answers, yes/no flags and a partner count.
 * Five multi-choice answers live in transient LinkedHashSet fields, so they are not saved with the
 * row and are null on a freshly loaded instance. Getter annotations give each answer a caption and
 * widget: combo boxes over Kupci, NameValueData and Nnvrskup beans, multi-select option groups,
 * Y/N check boxes, text fields and a numeric input. There is no equals override, so equality is
 * object identity.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.util.LinkedHashSet;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;

@Entity
@Table(name = "APPLICATIONFORM")
public class ApplicationForm implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	/**
	 * Plain Long column, not a mapped relationship.
	 */
	private Long idKupca;
	private Long idCorporateMember;
	private String preferredMailAddress;
	/**
	 * Transient, so it is not saved with the row. LinkedHashSet drops duplicates and keeps
	 * insertion order.
	 */
	@Transient
	private LinkedHashSet<String> preferredEmailAddresses;
	@Transient
	private LinkedHashSet<String> activitiesMail;
	@Transient
	private LinkedHashSet<String> regularMembCertificates;
	@Transient
	private LinkedHashSet<String> membershipObligations;
	@Transient
	private LinkedHashSet<String> boatClubMembership;
	/**
	 * A Y/N flag per its check box, while clubComiteeName holds free text.
	 */
	private String clubComitee;
	private String memberType;
	private String otherYcMember;
	private String hasBoat;
	private String soleOwner;
	/**
	 * Capitalised field name. Because its first two letters are upper case, the JavaBeans property
	 * name from getNPartners is "NPartners" rather than "nPartners", and JPA field access uses the
	 * field name NPartners.
	 */
	private Integer NPartners;
	private String partnersHhycMembers;
	private String clubComiteeName;
	private String childrenSigningRights;
	private String boatExperience;
	private String waterSports;
	private String useMarina;
	private String reasonJoin;
	private String assistClub;
	private String supportClub;
	/**
	 * Apart from the ids, this is the only answer with no form caption, and the setter accepts any
	 * text.
	 */
	private String status;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getIdKupca() {
		return idKupca;
	}

	public void setIdKupca(Long idKupca) {
		this.idKupca = idKupca;
	}

	/**
	 * Combo box that lists Kupci beans and stores the chosen one's "id" as a Long.
	 */
	@FormProperties(captionKey = "ID_CORPORATE_MEMBER", fieldType = FieldType.COMBO_BOX, beanClass = Kupci.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getIdCorporateMember() {
		return idCorporateMember;
	}

	public void setIdCorporateMember(Long idCorporateMember) {
		this.idCorporateMember = idCorporateMember;
	}

	/**
	 * Single-choice combo over NameValueData that stores the selected "value" string, unlike the
	 * multi-select email set below.
	 */
	@FormProperties(captionKey = "PREFERRED_MAIL_ADDRESS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getPreferredMailAddress() {
		return preferredMailAddress;
	}

	public void setPreferredMailAddress(String preferredMailAddress) {
		this.preferredMailAddress = preferredMailAddress;
	}

	/**
	 * Declared as a multi-select option group over NameValueData items keyed by "value". The
	 * setter replaces the whole set rather than adding to it.
	 */
	@FormProperties(captionKey = "PREFERRED_EMAIL_ADDRESSES", fieldType = FieldType.OPTION_GROUP, multiselectable = true, beanClass = NameValueData.class, beanIdClass = Object.class, beanPropertyId = "value")
	public LinkedHashSet<String> getPreferredEmailAddresses() {
		return preferredEmailAddresses;
	}

	public void setPreferredEmailAddresses(LinkedHashSet<String> preferredEmailAddresses) {
		this.preferredEmailAddresses = preferredEmailAddresses;
	}

	/**
	 * Option group over Nnactivity beans keyed by "sifra", whereas ActivitiesMail's combo keys
	 * Nnactivity by "id".
	 */
	@FormProperties(captionKey = "ACTIVITIES_MAIL", fieldType = FieldType.OPTION_GROUP, multiselectable = true, beanClass = Nnactivity.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public LinkedHashSet<String> getActivitiesMail() {
		return activitiesMail;
	}

	public void setActivitiesMail(LinkedHashSet<String> activitiesMail) {
		this.activitiesMail = activitiesMail;
	}

	/**
	 * Option group over Nncertificate beans keyed by their "sifra" property.
	 */
	@FormProperties(captionKey = "REGULAR_MEMB_CERTIFICATES", fieldType = FieldType.OPTION_GROUP, multiselectable = true, beanClass = Nncertificate.class, beanIdClass = Object.class, beanPropertyId = "sifra")
	public LinkedHashSet<String> getRegularMembCertificates() {
		return regularMembCertificates;
	}

	public void setRegularMembCertificates(LinkedHashSet<String> regularMembCertificates) {
		this.regularMembCertificates = regularMembCertificates;
	}

	@FormProperties(captionKey = "MEMBERSHIP_OBLIGATIONS", fieldType = FieldType.OPTION_GROUP, multiselectable = true, beanClass = Nnobligation.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public LinkedHashSet<String> getMembershipObligations() {
		return membershipObligations;
	}

	public void setMembershipObligations(LinkedHashSet<String> membershipObligations) {
		this.membershipObligations = membershipObligations;
	}

	/**
	 * Option group over Nnclub beans keyed by "id".
	 */
	@FormProperties(captionKey = "BOAT_CLUB_MEMBERSHIP", fieldType = FieldType.OPTION_GROUP, multiselectable = true, beanClass = Nnclub.class, beanIdClass = Object.class, beanPropertyId = "id")
	public LinkedHashSet<String> getBoatClubMembership() {
		return boatClubMembership;
	}

	public void setBoatClubMembership(LinkedHashSet<String> boatClubMembership) {
		this.boatClubMembership = boatClubMembership;
	}

	/**
	 * Check box that writes "Y" when ticked and "N" when not. hasBoat, soleOwner,
	 * partnersHhycMembers, childrenSigningRights and useMarina use the same mapping.
	 */
	@FormProperties(captionKey = "CLUB_COMITEE", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getClubComitee() {
		return clubComitee;
	}

	public void setClubComitee(String clubComitee) {
		this.clubComitee = clubComitee;
	}

	/**
	 * Combo box over Nnvrskup beans that stores the chosen "sifra" string.
	 */
	@FormProperties(captionKey = "MEMBER_TYPE", fieldType = FieldType.COMBO_BOX, beanClass = Nnvrskup.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getMemberType() {
		return memberType;
	}

	public void setMemberType(String memberType) {
		this.memberType = memberType;
	}

	/**
	 * Plain text field, unlike the Y/N flags around it.
	 */
	@FormProperties(captionKey = "OTHER_YC_MEMBER")
	public String getOtherYcMember() {
		return otherYcMember;
	}

	public void setOtherYcMember(String otherYcMember) {
		this.otherYcMember = otherYcMember;
	}

	@FormProperties(captionKey = "HAS_BOAT", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getHasBoat() {
		return hasBoat;
	}

	public void setHasBoat(String hasBoat) {
		this.hasBoat = hasBoat;
	}

	@FormProperties(captionKey = "SOLE_OWNER", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getSoleOwner() {
		return soleOwner;
	}

	public void setSoleOwner(String soleOwner) {
		this.soleOwner = soleOwner;
	}

	/**
	 * Numeric input. The Integer may stay null, and no range is enforced here, so zero or negative
	 * counts pass through the setter.
	 */
	@FormProperties(captionKey = "NPARTNERS", inputType = InputType.NUMBER)
	public Integer getNPartners() {
		return NPartners;
	}

	public void setNPartners(Integer NPartners) {
		this.NPartners = NPartners;
	}

	@FormProperties(captionKey = "PARTNERS_HHYC_MEMBERS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getPartnersHhycMembers() {
		return partnersHhycMembers;
	}

	public void setPartnersHhycMembers(String partnersHhycMembers) {
		this.partnersHhycMembers = partnersHhycMembers;
	}

	@FormProperties(captionKey = "CLUB_COMITEE_NAME")
	public String getClubComiteeName() {
		return clubComiteeName;
	}

	public void setClubComiteeName(String clubComiteeName) {
		this.clubComiteeName = clubComiteeName;
	}

	@FormProperties(captionKey = "CHILDREN_SIGNING_RIGHTS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getChildrenSigningRights() {
		return childrenSigningRights;
	}

	public void setChildrenSigningRights(String childrenSigningRights) {
		this.childrenSigningRights = childrenSigningRights;
	}

	@FormProperties(captionKey = "BOAT_EXPERIENCE")
	public String getBoatExperience() {
		return boatExperience;
	}

	public void setBoatExperience(String boatExperience) {
		this.boatExperience = boatExperience;
	}

	@FormProperties(captionKey = "WATER_SPORTS")
	public String getWaterSports() {
		return waterSports;
	}

	public void setWaterSports(String waterSports) {
		this.waterSports = waterSports;
	}

	@FormProperties(captionKey = "USE_MARINA", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getUseMarina() {
		return useMarina;
	}

	public void setUseMarina(String useMarina) {
		this.useMarina = useMarina;
	}

	/**
	 * Free-text answers: reasonJoin, assistClub and supportClub take plain text fields, with no
	 * length or content check in this class.
	 */
	@FormProperties(captionKey = "REASON_JOIN")
	public String getReasonJoin() {
		return reasonJoin;
	}

	public void setReasonJoin(String reasonJoin) {
		this.reasonJoin = reasonJoin;
	}

	@FormProperties(captionKey = "ASSIST_CLUB")
	public String getAssistClub() {
		return assistClub;
	}

	public void setAssistClub(String assistClub) {
		this.assistClub = assistClub;
	}

	@FormProperties(captionKey = "SUPPORT_CLUB")
	public String getSupportClub() {
		return supportClub;
	}

	public void setSupportClub(String supportClub) {
		this.supportClub = supportClub;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
