/*
 * Drives a multi-tab membership application form. It loads or creates the applicant and everything
 * attached to it: company, correspondences, clubs, certificates, partner, children, boat, boat
 * co-owners, proposer, seconder and their sponsorships. It hands these to the view and then reacts
 * to view events delivered through Guava's EventBus. A constructor chooses insert, edit or
 * member-type-change setup from a WebCall record. Each setup fills the entity fields, lets
 * initialize replace remaining gaps with blank objects, binds the view, and only then sets
 * viewInitialized. Change, search, selection and remove events rewrite the shared entity fields
 * and rebind view subforms. Tab moves validate the current tab first, and confirm sends everything
 * to one save, restoring loaded ids if it fails.
 */
package si.galsavo.mmweb.views.membership;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.data.UserDecisions;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.messages.Translations;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.ActivitiesMail;
import si.galsavo.mm.entities.ApplicationForm;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.KupciCorrespondence;
import si.galsavo.mm.entities.MembCertificate;
import si.galsavo.mm.entities.MembClub;
import si.galsavo.mm.entities.MembObligation;
import si.galsavo.mm.entities.MembSponsorship;
import si.galsavo.mm.entities.Nnactivity;
import si.galsavo.mm.entities.Nncertificate;
import si.galsavo.mm.entities.Nnclub;
import si.galsavo.mm.entities.Nndrzave;
import si.galsavo.mm.entities.Nnmarstat;
import si.galsavo.mm.entities.Nnobligation;
import si.galsavo.mm.entities.Nntip;
import si.galsavo.mm.entities.Nntitle;
import si.galsavo.mm.entities.Nnvalute;
import si.galsavo.mm.entities.Nnvrskup;
import si.galsavo.mm.entities.NnvrskupAtributi;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mm.entities.WebCall;
import si.galsavo.mm.enums.CommandType;
import si.galsavo.mm.enums.DurationType;
import si.galsavo.mm.enums.KupciVrstaType;
import si.galsavo.mm.enums.NnatributiType;
import si.galsavo.mm.enums.NncertificateTipType;
import si.galsavo.mm.enums.NnclubTipType;
import si.galsavo.mm.enums.NnclubType;
import si.galsavo.mm.enums.NnmarstatType;
import si.galsavo.mm.enums.NnmembstatusType;
import si.galsavo.mm.enums.NnsponsorType;
import si.galsavo.mm.enums.NnvrscorrType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.exceptions.UserInputRequiredException;
import si.galsavo.mm.utils.data.MemberData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.YachtClubEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonBackClickedEvent;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonForwardClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.RemoveObjectSelectionEvent;
import si.galsavo.webcommon.events.base.TabSelectionChangedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;
import si.galsavo.webcommon.events.search.SearchInOtherTableEvent;

/**
 * Holds the whole form state as mutable fields that the event handlers read and replace. Each
 * entity field has a matching id field or id list, captured when the entity is loaded or picked
 * and later used by resetIds. Every id list must stay the same length as its entity list, index
 * for index.
 */
public class ApplicationFormPresenter extends BasePresenter {

	/**
	 * Source or target ids that the view sends with search, remove and selection events, compared
	 * trimmed and without regard to case. The child and boat-partner ids are matched as prefixes,
	 * and the handlers read a 1-based position number from the rest of the id.
	 */
	public static final String MEMBER_ID = "MEMBER_ID"; 
	public static final String MEMBER_COMPANY_ID = "MEMBER_COMPANY_ID";
	public static final String MEMBER_PARTNER_ID = "MEMBER_PARTNER_ID";
	public static final String MEMBER_PARTNER_COMPANY_ID = "MEMBER_PARTNER_COMPANY_ID";
	public static final String MEMBER_CHILD_ID = "MEMBER_CHILD_ID";
	public static final String MEMBER_BOAT_ID = "MEMBER_BOAT_ID";
	public static final String MEMBER_BOAT_PARTNER_ID = "MEMBER_BOAT_PARTNER_ID";
	public static final String MEMBER_PROPOSER_ID = "MEMBER_PROPOSER_ID";
	public static final String MEMBER_SECONDER_ID = "MEMBER_SECONDER_ID";

	/**
	 * Assigned in the initialize-for-insert and initialize-for-edit methods, not in the
	 * constructors, so it stays unset when the WebCall is missing or the edit or change-type setup
	 * returns early.
	 */
	private ApplicationFormView view;
	/**
	 * False while a setup method builds and binds the view, true afterwards. The field-change
	 * handler ignores every event until it is true.
	 */
	private boolean viewInitialized = false;
	/**
	 * Id of the WebCall that opened the form, or null for the direct constructor. It is passed to
	 * the save, and when non-zero a successful save also sets the URI fragment to close.
	 */
	private Long idWebCall;
	/**
	 * Index of the tab the user is on. Back, forward and tab-click handlers move it, always after
	 * checking the tab being left.
	 */
	private int currentTabIndex = 0;
	/**
	 * Read from the view in doAfterViewShow and used as the upper bound for the forward button and
	 * forward moves. It stays 0 until the view is shown.
	 */
	private int numberOfTabs = 0;
	/**
	 * Remembers which field opened the last search view, so that the row picked later in
	 * TableLeftClickEvent is written to the right slot (member, partner, child n, boat partner n,
	 * proposer, seconder or boat).
	 */
	private String searchViewCallerId;
	/**
	 * Row count of the boat section before any co-owner inputs are added. Removing all co-owner
	 * inputs resets the view back to this count.
	 */
	private int numberOfRowsInBoatContent = 0;

	/**
	 * Comes from the WebCall, or becomes UNKNOWN in initialize. Only CHANGE_TYPE changes the save,
	 * through the flag passed to insertOrUpdateMemberData.
	 */
	private CommandType commandType;
	/**
	 * Collects YES answers from confirmation dialogs. It is created once and never cleared, so
	 * every later save attempt still carries the earlier decisions.
	 */
	private UserDecisions userDecisions;
	private String defaultCountryCode;

	private MemberData memberData;
	private ApplicationForm applicationForm;
	private Kupci member;
	private Kupci corporateMember;
	private List<KupciCorrespondence> memberCorrespondences;
	private List<MembClub> memberClubs;
	private List<MembCertificate> memberCertificates;
	private Kupci memberPartner;
	private List<KupciCorrespondence> memberPartnerCorrespondences;
	private List<Kupci> memberChildren;
	private Plovila memberBoat;
	private List<Kupci> memberBoatPartners;
	private Kupci proposer;
	private Kupci seconder;
	private MembSponsorship proposerSponsorship;
	private MembSponsorship seconderSponsorship;
	
	/**
	 * Ids as they were when each entity was loaded or chosen, with null for new objects. resetIds
	 * puts them back after a failed save.
	 */
	private Long applicationFormId;
	private Long memberId;
	private Long corporateMemberId;
	private List<Long> memberCorrespondencesIds = new ArrayList<>();
	private List<Long> memberClubsIds = new ArrayList<>();
	private List<Long> memberCertificateIds = new ArrayList<>();
	private Long memberPartnerId;
	private List<Long> memberPartnerCorrespondencesIds = new ArrayList<>();
	private List<Long> memberChildrenIds = new ArrayList<>();
	private Long memberBoatId;
	private List<Long> memberBoatPartnersIds = new ArrayList<>();
	private Long proposerId;
	private Long seconderId;
	private Long proposerSponsorshipId;
	private Long seconderSponsorshipId;

	/**
	 * Reads the WebCall row for idWebCall and uses its returnId3 as the command. For EDIT,
	 * returnId2 holds the application form id. For CHANGE_TYPE, returnId1 holds the customer id
	 * and returnId2 the new member type. A missing WebCall, or a command outside the listed cases,
	 * leaves the presenter without any view setup.
	 */
	public ApplicationFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			ApplicationFormView view, Long idWebCall) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.idWebCall = idWebCall;
		WebCall webCall = getProxy().getEjbProxy().getEntityManager().find(WebCall.class, idWebCall);
		if(webCall == null) {
			return;
		}
		this.commandType = CommandType.fromString(webCall.getReturnId3());

		// UNKNOWN and NEW both start an empty form. The default branch performs no initialization
		// at all.
		switch (commandType) {
		case UNKNOWN:
			initializeForInsertOperation(proxy, view);
			break;
		case NEW:
			initializeForInsertOperation(proxy, view);
			break;
		case EDIT:
			initializeForEditOperation(proxy, view, StringUtils.getLongFromStr(webCall.getReturnId2()));
			break;
		case CHANGE_TYPE:
			initializeForChangeTypeOperation(proxy, view, StringUtils.getLongFromStr(webCall.getReturnId1()), webCall.getReturnId2());
			break;
		default:
			break;
		}
	}

	/**
	 * Opens a blank new application without any WebCall. commandType stays null until initialize
	 * changes it to UNKNOWN.
	 */
	public ApplicationFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			ApplicationFormView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		initializeForInsertOperation(proxy, view);
	}

	/**
	 * Setup order matters: initialize creates the blank entities, setDefaultValues fills country
	 * and duration defaults on them, and only then does view.init bind them. The status is set to
	 * WAITING before binding, so the view shows it. doAfterViewShow runs after init because it
	 * reads layout facts from the built view.
	 */
	private void initializeForInsertOperation(ProxyData proxy, ApplicationFormView view) {
		this.viewInitialized = false;
		this.view = view;
		initialize();
		setDefaultValues();
		setCalculatedFieldValues();
		view.setViewCaption(proxy.getTranslation("APPLICATION_FORM"));
		this.applicationForm.setStatus(NnmembstatusType.WAITING.getCode());
		view.init(getDataSourceMap(), applicationForm, member, memberCorrespondences,
				memberClubs, memberCertificates,
				memberPartner, memberPartnerCorrespondences,
				memberChildren,
				memberBoat, memberBoatPartners,
				proposer, seconder, proposerSponsorship, seconderSponsorship);
		doAfterViewShow();
		this.viewInitialized = true;
	}

	/**
	 * Copies the customer's last active application form with the new member type and WAITING
	 * status, then edits the copy like an existing form. A null customer id, a blank type or no
	 * active form leaves the view unset.
	 */
	private void initializeForChangeTypeOperation(ProxyData proxy, ApplicationFormView view,
			Long idKupca, String newMemberType) {
		if(idKupca == null || StringUtils.isBlank(newMemberType)) {
			return;
		}
		ApplicationForm applicationFormOriginal = getProxy().getEjbProxy().getApplicationForm()
				.getLastActiveApplicationFormByIdKupcaOrNullIfNone(getProxy().getMarinaProxy(), idKupca);
		
		if(applicationFormOriginal == null) {
			return;
		}

		ApplicationForm applicationFormCopy = getProxy().getEjbProxy().getApplicationForm()
				.createCopyOfApplicationFormOnMemberTypeChange(getProxy().getMarinaProxy(), applicationFormOriginal,
						newMemberType, NnmembstatusType.WAITING.getCode());
		initializeForEditOperation(proxy, view, applicationFormCopy);
	}

	/**
	 * Loads the form by id and hands it to the entity-based overload. A null id ends the setup,
	 * leaving the view unset.
	 */
	private void initializeForEditOperation(ProxyData proxy, ApplicationFormView view, Long idAppForm) {
		if(idAppForm == null) {
			return;
		}
		ApplicationForm applicationForm = getProxy().getEjbProxy().getEntityManager()
				.find(ApplicationForm.class, idAppForm);
		initializeForEditOperation(proxy, view, applicationForm);		
	}

	/**
	 * Loads every related record for the form's customer and records each loaded id for resetIds.
	 * Single relations (company, partner, boat, proposer, seconder, sponsorships) take the first
	 * row returned. It calls initialize only after loading, so initialize replaces only what is
	 * still null with blanks. setDefaultValues is not called here, so stored values are not
	 * overwritten with defaults.
	 */
	private void initializeForEditOperation(ProxyData proxy, ApplicationFormView view, ApplicationForm applicationFormToEdit) {
		this.viewInitialized = false;
		this.view = view;

		this.applicationForm = applicationFormToEdit;
		applicationFormId = applicationForm.getId();
		
		// A null customer id on the form is turned into 0 before the lookup.
		member = getProxy().getEjbProxy().getEntityManager().find(Kupci.class, NumberUtils.zeroIfNull(applicationForm.getIdKupca()));
		memberId = member.getId();
		
		// The first corporate link found is also written back to the form as idCorporateMember, so
		// the company picker opens on it.
		List<Kupci> corporateMembers = getProxy().getEjbProxy().getMembership().getCorporateMembers(member.getId());
		if(!Utils.isNullOrEmpty(corporateMembers)) {
			corporateMember = corporateMembers.get(0);
			corporateMemberId = corporateMember.getId();
			applicationForm.setIdCorporateMember(corporateMemberId);
		}
		
		// Rebuilds the form's preferred-contact choices from saved correspondences. Only rows with
		// an id whose preferred flag reads as true count. Email kinds are collected into a set.
		// For the two address kinds, a later preferred address replaces an earlier one, so the
		// last one in list order wins.
		memberCorrespondences = getProxy().getEjbProxy().getOwnerCorrespondence()
				.getAllActiveCorrespondencesForOwnerUnionWithNnvrscorr(member.getId());
		LinkedHashSet<String> preferredEmailAddresses = new LinkedHashSet<>();
		for(KupciCorrespondence memberCorrespondence : memberCorrespondences) {
			memberCorrespondencesIds.add(memberCorrespondence.getId());
			if(memberCorrespondence.getId() != null
					&& StringUtils.getBoolFromStr(memberCorrespondence.getPreferred(), true)) {
				NnvrscorrType nnvrscorrType = NnvrscorrType.fromCode(memberCorrespondence.getVrstaCorr());
				if(nnvrscorrType == NnvrscorrType.COMPANY_EMAIL 
						|| nnvrscorrType == NnvrscorrType.PERSONAL_EMAIL
						|| nnvrscorrType == NnvrscorrType.OTHER_PERSONAL_EMAIL) {
					preferredEmailAddresses.add(nnvrscorrType.getCode());
				} else if(nnvrscorrType == NnvrscorrType.RESIDENTIAL_ADDRESS
						|| nnvrscorrType == NnvrscorrType.BUSINESS_ADDRESS) {
					applicationForm.setPreferredMailAddress(nnvrscorrType.getCode());
				}
			}
		}
		applicationForm.setPreferredEmailAddresses(preferredEmailAddresses);
		
		// The id lists below are filled in the same order as their entity lists, keeping index i
		// of both aligned for resetIds.
		memberClubs = getProxy().getEjbProxy().getOwnerClub()
				.getAllActiveMembClubsForOwnerUnionWithNnclub(member.getId());
		for(MembClub membClub : memberClubs) {
			memberClubsIds.add(membClub.getId());
		}
		
		memberCertificates = getProxy().getEjbProxy().getOwnerCertificate()
				.getAllActiveMembCertificatesForOwnerUnionWithNncertificate(member.getId());
		for(MembCertificate membCertificate : memberCertificates) {
			memberCertificateIds.add(membCertificate.getId());
		}
		
		// Partner correspondences are loaded only when a partner exists. Otherwise the list stays
		// null and initialize fills it with the blank template rows.
		List<Kupci> memberPartners = getProxy().getEjbProxy().getMembership().getMemberPartners(member.getId());
		if(!Utils.isNullOrEmpty(memberPartners)) {
			memberPartner = memberPartners.get(0);
			memberPartnerId = memberPartner.getId();
			memberPartnerCorrespondences = getProxy().getEjbProxy().getOwnerCorrespondence()
					.getAllActiveCorrespondencesForOwnerUnionWithNnvrscorr(memberPartner.getId());
			for(KupciCorrespondence memberPartnerCorrespondence : memberPartnerCorrespondences) {
				memberPartnerCorrespondencesIds.add(memberPartnerCorrespondence.getId());
			}
		}
		
		memberChildren = getProxy().getEjbProxy().getMembership().getMemberChildren(member.getId());
		if(!Utils.isNullOrEmpty(memberChildren)) {
			for(Kupci memberChild : memberChildren) {
				memberChildrenIds.add(memberChild.getId());
			}
		}
		
		// The boat is used only when the owner has exactly one vessel, going by the lookup's name.
		// Otherwise memberBoat stays null here and initialize turns it into an empty Plovila.
		VPlovila plovila = getProxy().getEjbProxy().getPlovila()
				.getTheOnlyOneVesselForOwnerOrNullOnNonExistOrMany(getMarinaProxy(), member.getId());
		memberBoat = getEjbProxy().getUtils().findEntity(Plovila.class, plovila == null ? null : plovila.getId());
		memberBoatId = memberBoat == null ? null : memberBoat.getId();
		if(memberBoat != null) {
			memberBoatPartners = getProxy().getEjbProxy().getVesselContactPerson()
					.getKupciContactPersonsByIdPlovila(memberBoat.getId());
			if(!Utils.isNullOrEmpty(memberBoatPartners)) {
				for(Kupci memberBoatPartner : memberBoatPartners) {
					memberBoatPartnersIds.add(memberBoatPartner.getId());
				}
			}
		}
		
		List<Kupci> memberProposers = getProxy().getEjbProxy().getMembership().getMemberProposers(member.getId());
		if(!Utils.isNullOrEmpty(memberProposers)) {
			proposer = memberProposers.get(0);
			proposerId = proposer.getId();
		}
		
		List<Kupci> memberSeconders = getProxy().getEjbProxy().getMembership().getMemberSeconders(member.getId());
		if(!Utils.isNullOrEmpty(memberSeconders)) {
			seconder = memberSeconders.get(0);
			seconderId = seconder.getId();
		}
		
		// Proposer and seconder sponsorships are looked up by the applicant and the sponsor kind,
		// and the first active one of each kind is used.
		List<MembSponsorship> proposerSponsorhips = getProxy().getEjbProxy().getMembership()
				.getActiveMembSponsorshipByIdKupcaApplicantAndSifraSponzorstva(member.getId(), NnsponsorType.PROPOSER.getCode());
		if(!Utils.isNullOrEmpty(proposerSponsorhips)) {
			proposerSponsorship = proposerSponsorhips.get(0);
			proposerSponsorshipId = proposerSponsorship.getId();
		}
		List<MembSponsorship> seconderSponsorhips = getProxy().getEjbProxy().getMembership()
				.getActiveMembSponsorshipByIdKupcaApplicantAndSifraSponzorstva(member.getId(), NnsponsorType.SECONDER.getCode());
		if(!Utils.isNullOrEmpty(seconderSponsorhips)) {
			seconderSponsorship = seconderSponsorhips.get(0);
			seconderSponsorshipId = seconderSponsorship.getId();
		}

		// The four multi-select sets below (mail activities, regular certificates, obligations,
		// boat clubs) are written to the form only when at least one row exists. With no rows, the
		// form keeps whatever set it already had.
		List<ActivitiesMail> activitiesMail = getProxy().getEjbProxy().getOwnerActivity()
				.getActiveActivitiesMailsByIdKupca(member.getId());
		LinkedHashSet<String> membActivitiesMail = new LinkedHashSet<>();
		if(!Utils.isNullOrEmpty(activitiesMail)) {
			for(ActivitiesMail activityMail : activitiesMail) {
				membActivitiesMail.add(activityMail.getSifraAktivnosti());
			}
			applicationForm.setActivitiesMail(membActivitiesMail);
		}

		List<MembCertificate> membRegularCertificates = getProxy().getEjbProxy().getOwnerCertificate()
				.getAllCurrentMembCertificatesForOwnerByCertificateType(member.getId(), NncertificateTipType.REGULAR.getCode());
		LinkedHashSet<String> regularMembCertificates = new LinkedHashSet<>();
		if(!Utils.isNullOrEmpty(membRegularCertificates)) {
			for(MembCertificate membCertificate : membRegularCertificates) {
				regularMembCertificates.add(membCertificate.getSifraCertifikata());
			}
			applicationForm.setRegularMembCertificates(regularMembCertificates);
		}
		
		List<MembObligation> membObligations = getProxy().getEjbProxy().getOwnerObligation()
				.getActiveMembObligationsByIdKupca(member.getId());
		LinkedHashSet<String> membershipObligations = new LinkedHashSet<>();
		if(!Utils.isNullOrEmpty(membObligations)) {
			for(MembObligation membObligation : membObligations) {
				membershipObligations.add(membObligation.getSifraObveznosti());
			}
			applicationForm.setMembershipObligations(membershipObligations);
		}
		
		List<MembClub> membBoatClubs = getProxy().getEjbProxy().getOwnerClub()
				.getAllCurrentMembClubsForOwnerByClubType(member.getId(), NnclubTipType.BOAT_CLUB.getCode());
		LinkedHashSet<String> boatClubMembership = new LinkedHashSet<String>();
		if(!Utils.isNullOrEmpty(membBoatClubs)) {
			for(MembClub membClub : membBoatClubs) {
				boatClubMembership.add(membClub.getSifraKluba());
			}
			applicationForm.setBoatClubMembership(boatClubMembership);
		}
		
		initialize();
		setCalculatedFieldValues();
		view.setViewCaption(proxy.getTranslation("APPLICATION_FORM"));
		view.init(getDataSourceMap(), applicationForm, member, memberCorrespondences,
				memberClubs, memberCertificates,
				memberPartner, memberPartnerCorrespondences,
				memberChildren,
				memberBoat, memberBoatPartners,
				proposer, seconder, proposerSponsorship, seconderSponsorship);
		doAfterViewShow();
		this.viewInitialized = true;
	}

	/**
	 * Sets defaults that every setup needs and replaces each null entity with a blank one, so
	 * later code and the view never get null. The children list always ends with at least one
	 * entry, because setDefaultValuesFromDefaultCountry reads index 0. Correspondence, club and
	 * certificate lists that are still null are fetched with a null owner, and their id lists get
	 * one null slot per row, so resetIds clears any ids the save assigns to them.
	 */
	private void initialize() {
		defaultCountryCode = getProxy().getEjbProxy().getSettings().getDefaultCountryCode(true);
		if(commandType == null) {
			commandType = CommandType.UNKNOWN;
		}
		if(userDecisions == null) {
			userDecisions = new UserDecisions();
		}
		if(memberData == null) {
			memberData = new MemberData();
		}
		if(applicationForm == null) {
			applicationForm = new ApplicationForm();
		}
		if(member == null) {
			member = new Kupci();
		}
		if(corporateMember == null) {
			corporateMember = new Kupci();
		}
		if(memberPartner == null) {
			memberPartner = new Kupci();
		}
		if(memberChildren == null) {
			memberChildren = new ArrayList<>();
		}
		// Adds one blank child row with a null id, keeping memberChildrenIds the same length as
		// memberChildren.
		if(memberChildren.isEmpty()) {
			memberChildren.add(new Kupci());
			memberChildrenIds.add(null);
		}
		if(memberBoat == null) {
			memberBoat = new Plovila();
		}
		if(memberBoatPartners == null) {
			memberBoatPartners = new ArrayList<>();
		}
		if(proposer == null) {
			proposer = new Kupci();
		}
		if(seconder == null) {
			seconder = new Kupci();
		}
		if(proposerSponsorship == null) {
			proposerSponsorship = new MembSponsorship();
		}
		if(seconderSponsorship == null) {
			seconderSponsorship = new MembSponsorship();
		}
		if(memberCorrespondences == null) {
			memberCorrespondences = getProxy().getEjbProxy().getOwnerCorrespondence()
					.getAllActiveCorrespondencesForOwnerUnionWithNnvrscorr(null);
			for(int i = 0; i < memberCorrespondences.size(); i++) {
				memberCorrespondencesIds.add(null);
			}
		}
		if(memberClubs == null) {
			memberClubs = getProxy().getEjbProxy().getOwnerClub()
					.getAllActiveMembClubsForOwnerUnionWithNnclub(null);
			for(int i = 0; i < memberClubs.size(); i++) {
				memberClubsIds.add(null);
			}
		}
		if(memberCertificates == null) {
			memberCertificates = getProxy().getEjbProxy().getOwnerCertificate()
					.getAllActiveMembCertificatesForOwnerUnionWithNncertificate(null);
			for(int i = 0; i < memberCertificates.size(); i++) {
				memberCertificateIds.add(null);
			}
		}
		if(memberPartnerCorrespondences == null) {
			memberPartnerCorrespondences = getProxy().getEjbProxy().getOwnerCorrespondence()
					.getAllActiveCorrespondencesForOwnerUnionWithNnvrscorr(null);
			for(int i = 0; i < memberPartnerCorrespondences.size(); i++) {
				memberPartnerCorrespondencesIds.add(null);
			}
		}
	}
	
	/**
	 * Builds the option lists for the view's select fields, keyed by the property id of each
	 * field. The country list is one instance shared by the country, citizenship and flag fields.
	 * It is rebuilt with fresh queries on each call, including every time a child is added.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("memberType", new ListDataSource(
				getProxy().getEjbProxy().getSifranti()
				.getAllNnvrskupByVrsta(KupciVrstaType.YACHT_CLUB.getCode()), Nnvrskup.class));
		dataSourceMap.put("ntitle", new ListDataSource(
				getProxy().getEjbProxy().getSifranti()
				.getAllEntries(Nntitle.class, "sifra", true), Nntitle.class));
		dataSourceMap.put("vrsta", new ListDataSource(
				getProxy().getEjbProxy().getSifranti().getAllEntries(Nnvrskup.class, false),	Nnvrskup.class));
		dataSourceMap.put("maritalStatus", new ListDataSource(
				getProxy().getEjbProxy().getSifranti().getAllEntries(Nnmarstat.class, false),	Nnmarstat.class));
		
		ListDataSource<Nndrzave> nndrzaveListDataSource = new ListDataSource<>(getProxy().getEjbProxy().getSifranti()
				.getAllEntries(Nndrzave.class, false), Nndrzave.class);
		dataSourceMap.put("ndrzava", nndrzaveListDataSource);
		dataSourceMap.put("citizenship", nndrzaveListDataSource);
		dataSourceMap.put("nzastava", nndrzaveListDataSource);
		dataSourceMap.put("ndrzava", nndrzaveListDataSource);

		dataSourceMap.put("valutaPlacila", new ListDataSource<>(getProxy().getEjbProxy().getCurrency()
				.getAllValutaForKupci(), Nnvalute.class));
		dataSourceMap.put("ntip", new ListDataSource<>(getProxy().getEjbProxy()
				.getSifranti().getAllEntries(Nntip.class), Nntip.class));
		// Activities and obligations use only rows with akt equal to the English yes value,
		// ordered by sifra.
		dataSourceMap.put("activitiesMail", new ListDataSource<>(getProxy().getEjbProxy()
				.getSifranti().getAllActiveEntriesOrdered(Nnactivity.class, "akt", YesNoKey.YES.engVal(), false, "sifra", true),
				Nnactivity.class));
		
		dataSourceMap.put("membershipObligations", new ListDataSource<>(getProxy().getEjbProxy().getSifranti()
				.getAllActiveEntriesOrdered(Nnobligation.class, "akt", YesNoKey.YES.engVal(), false, "sifra", true),
				Nnobligation.class));
		dataSourceMap.put("regularMembCertificates", new ListDataSource<>(getProxy().getEjbProxy().getSifranti()
				.getAllActiveNncertificateByTip(NncertificateTipType.REGULAR.getCode()),
				Nncertificate.class));
		dataSourceMap.put("boatClubMembership", new ListDataSource<>(getProxy().getEjbProxy().getSifranti()
				.getAllActiveNnclubByTip(NnclubTipType.BOAT_CLUB.getCode()),
				Nnclub.class));
		// Duration options are built for the current locale. A sponsorship's acquaintanceDuration
		// holds the DurationType name, such as MONTH.
		dataSourceMap.put("acquaintanceDuration", new ListDataSource<>(DurationType.getAvailableTypes(getProxy().getLocale()),
																		NameValueData.class));
		
		// The preferred mail address choice offers only residential or business address, stored as
		// their correspondence type codes.
		List<NameValueData> preferredMailAddressNameValueDataList = new ArrayList<>();
		preferredMailAddressNameValueDataList.add(new NameValueData(Translations.get(getProxy().getLocale(),
				"RESIDENTIAL_A_1SM"), NnvrscorrType.RESIDENTIAL_ADDRESS.getCode()));
		preferredMailAddressNameValueDataList.add(new NameValueData(Translations.get(getProxy().getLocale(),
				"BUSINESS_A_1SM"), NnvrscorrType.BUSINESS_ADDRESS.getCode()));
		dataSourceMap.put("preferredMailAddress", new ListDataSource<>(preferredMailAddressNameValueDataList, NameValueData.class));
		
		List<NameValueData> preferredEmailAddressNameValueDataList = new ArrayList<>();
		preferredEmailAddressNameValueDataList.add(new NameValueData(Translations.get(getProxy().getLocale(),
				"BUSINESS_A_1SM"), NnvrscorrType.COMPANY_EMAIL.getCode()));
		preferredEmailAddressNameValueDataList.add(new NameValueData(Translations.get(getProxy().getLocale(),
				"PERSONAL_A_1SM"), NnvrscorrType.PERSONAL_EMAIL.getCode()));
		preferredEmailAddressNameValueDataList.add(new NameValueData(Translations.get(getProxy().getLocale(),
				"OTHER_P"), NnvrscorrType.OTHER_PERSONAL_EMAIL.getCode()));
		dataSourceMap.put("preferredEmailAddresses", new ListDataSource<>(preferredEmailAddressNameValueDataList, NameValueData.class));
		
		// from vKupci
		List<VKupci> corporateMembers = getProxy().getEjbProxy().getKupci()
				.getVKupciFilterResultList(getMarinaProxy(), 0, 1000, getCorporateMemberFilterData(), null);
		LinkedHashMap<String, Boolean> kupciPropSortStates = new LinkedHashMap<>();
		kupciPropSortStates.put("priimek", true);
		dataSourceMap.put("idCorporateMember", new ListDataSource<>(getProxy().getEjbProxy().getKupci()
				.getKupciFromVKupciList(corporateMembers, kupciPropSortStates), Kupci.class));
		return dataSourceMap;
	}
	
	/**
	 * Builds a filter object for customers of type YC whose CORPORATE_MEMBER attribute is set to
	 * the English yes value.
	 */
	private VKupci getCorporateMemberFilterData() {
		VKupci corporateMemberFilterData = new VKupci();
		
		NnvrskupAtributi nnvrskupAtributi = new NnvrskupAtributi();
		nnvrskupAtributi.setSifraAtribut(NnatributiType.CORPORATE_MEMBER.getCode());
		nnvrskupAtributi.setCvrednost(YesNoKey.YES.engVal());
		Nnvrskup nnvrskupFilterData = new Nnvrskup();
		nnvrskupFilterData.setVrsta("YC");
		
		corporateMemberFilterData.setNnvrskup(nnvrskupFilterData);
		corporateMemberFilterData.setNnvrskupAtributi(nnvrskupAtributi);
		return corporateMemberFilterData;
	}
	
	/**
	 * Used only for new applications. A new form gets residential address as its preferred mail
	 * address, and new sponsorships get MONTH as their acquaintance unit. Fields the user or the
	 * loaded data already filled are left alone.
	 */
	private void setDefaultValues() {
		if(applicationForm.getId() == null) {
			if(StringUtils.isBlank(applicationForm.getPreferredMailAddress())) {
				applicationForm.setPreferredMailAddress(NnvrscorrType.RESIDENTIAL_ADDRESS.getCode());
			}
		}
		setDefaultValuesFromDefaultCountry();
		if(proposerSponsorship.getId() == null) {
			if(StringUtils.isBlank(proposerSponsorship.getAcquaintanceDuration())) {
				proposerSponsorship.setAcquaintanceDuration(DurationType.MONTH.name());
			}
		}
		if(seconderSponsorship.getId() == null) {
			if(StringUtils.isBlank(seconderSponsorship.getAcquaintanceDuration())) {
				seconderSponsorship.setAcquaintanceDuration(DurationType.MONTH.name());
			}
		}
	}

	/**
	 * Sets country and citizenship for the member and for the first child, and the flag for the
	 * boat, wherever they are blank. memberChildren must not be empty here, which initialize
	 * guarantees.
	 */
	private void setDefaultValuesFromDefaultCountry() {
		setDefaultValuesFromDefaultCountryForOwner(member);
		setDefaultValuesFromDefaultCountryForOwner(memberChildren.get(0));
		if(StringUtils.isBlank(memberBoat.getNzastava())) {
			memberBoat.setNzastava(defaultCountryCode);
		}
	}

	/**
	 * Fills only blank values, so a country already chosen is kept.
	 */
	private void setDefaultValuesFromDefaultCountryForOwner(Kupci owner) {
		if(StringUtils.isBlank(owner.getNdrzava())) {
			owner.setNdrzava(defaultCountryCode);
		}
		if(StringUtils.isBlank(owner.getCitizenship())) {
			owner.setCitizenship(defaultCountryCode);
		}
	}

	/**
	 * Picks a unit for a sponsorship that has none. It chooses MONTH when a month count is stored,
	 * otherwise YEAR. For example, a loaded sponsorship with nMonths 8 and no unit gets MONTH,
	 * while one with only nYears 3 gets YEAR. For new forms setDefaultValues has already set
	 * MONTH, so nothing changes.
	 */
	private void setCalculatedFieldValues() {
		if(proposerSponsorship != null) {
			if(StringUtils.isBlank(proposerSponsorship.getAcquaintanceDuration())) {
				if(proposerSponsorship.getNMonths() != null) {
					proposerSponsorship.setAcquaintanceDuration(DurationType.MONTH.name());
				} else {
					proposerSponsorship.setAcquaintanceDuration(DurationType.YEAR.name());
				}
			}
		}
		if(seconderSponsorship != null) {
			if(StringUtils.isBlank(seconderSponsorship.getAcquaintanceDuration())) {
				if(seconderSponsorship.getNMonths() != null) {
					seconderSponsorship.setAcquaintanceDuration(DurationType.MONTH.name());
				} else {
					seconderSponsorship.setAcquaintanceDuration(DurationType.YEAR.name());
				}
			}
		}
	}
	
	/**
	 * Runs once per setup after view.init. It reads the tab count and the boat section's base row
	 * count from the built layout, then adds one input group per loaded boat co-owner, numbered
	 * from 1.
	 */
	private void doAfterViewShow() {
		replaceComponents();
		view.setSelectedTab(currentTabIndex);
		numberOfTabs = view.getNumberOfTabs();
		numberOfRowsInBoatContent = view.getNumberOfRowsInBoatContent();
		
		// The translation receives 15 as its value for the age placeholder.
		view.setChildrenMembCardAndSigningRightsTranslation(
				getProxy().getTranslation("CHILDREN_OVER_N_YEARS_HAVE_MEMB_CARD", new String("15")));
		if(!Utils.isNullOrEmpty(memberBoatPartners)) {
			// Grows the boat grid by rows for the co-owner inputs and places the cursor on the
			// last original row, so the inputs are added below the existing boat fields.
			int newNumberOfRows = numberOfRowsInBoatContent
					+ (int)Math.ceil(memberBoatPartners.size()/view.getNumberOfColumnsInBoatContent());
			view.setNumberOfRowsInBoatContent(newNumberOfRows);
			view.setCursorXForBoatContent(0);
			view.setCursorYForBoatContent(numberOfRowsInBoatContent-1);
			
			int partnerNum = 1;
			for(Kupci memberBoatPartner : memberBoatPartners) {
				view.addInputForMemberBoatPartner(memberBoatPartner, partnerNum);
				partnerNum++;
			}
		}
		setFieldsDimensions();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	/**
	 * When the settings enable a second length measure, the boat length field is swapped for a
	 * dual-measure component before tab and row counts are read.
	 */
	private void replaceComponents() {
		if(getEjbProxy().getSettings().isSecondLengthMeasure(false)) {
			view.replaceBoatDolzinaWithDualMeasureComponent(true);
		}
	}
	
	/**
	 * Scales the certificate list height by 14.7 per entry, so 10 certificates give a height of
	 * 147.
	 */
	private void setFieldsDimensions() {
		view.setMembershipCertificatesFieldHeight((float)(memberCertificates.size() * 14.7));
	}

	/**
	 * Member type, member search and remove, and the partner same-company option are editable only
	 * while the member has no id (empty or 0). Boat co-owner, proposer and seconder fields always
	 * start disabled, because they are filled by picking an existing customer.
	 */
	private void setFieldsEnabledOrDisabled() {
		view.setApplicationFormMemberTypeFieldEnabled(NumberUtils.isEmptyOrZero(member.getId()));
		
		view.setMemberPriimekSearchButtonEnabled(NumberUtils.isEmptyOrZero(member.getId()));
		view.setMemberPriimekRemoveButtonEnabled(NumberUtils.isEmptyOrZero(member.getId()));

		view.setMemberFieldsEnabled(true);
		view.setMemberCorrespondenceFieldsEnabled(true);
		
		view.setMemberPartnerFieldsEnabled(true);
		view.setMemberPartnerCorrespondenceFieldsEnabled(true);
		view.setMemberPartnerSameCompanyAsPartnerFieldEnabled(NumberUtils.isEmptyOrZero(member.getId()));
		
		for(int i = 0; i < memberChildren.size(); i++) {
			view.setMemberChildFieldsEnabled(true, i);
		}
		
		for(int i = 0; i < memberBoatPartners.size(); i++) {
			view.setMemberBoatPartnerFieldsEnabled(false, i);
		}
		view.setMemberBoatFieldsEnabled(true);
		
		view.setProposerFieldsEnabled(false);
		view.setSeconderFieldsEnabled(false);
	}

	/**
	 * The partner tab is hidden only for marital status SINGLE. The extra club-name field follows
	 * the clan flag of the OTHER_UNKNOWN club row.
	 */
	private void setFieldsVisibility() {
		setCorporateMemberFieldVisibility();
		setMainButtonsVisibility();
		setMemberAnotherClubsContentVisibility();
		setMemberBoatContentVisibility();
		setMemberBoatPartnersFieldsVisibility();
		
		view.setPartnerTabVisible(NnmarstatType.fromString(member.getMaritalStatus()) != NnmarstatType.SINGLE);
		MembClub membClub = getProxy().getEjbProxy().getOwnerClub()
				.getMembClubFromListBySifraKluba(memberClubs, NnclubType.OTHER_UNKNOWN.getCode());
		view.setOtherHhycClubNameFieldVisible(StringUtils.getBoolFromStr(membClub.getClan(), true));
		view.setClubComiteeNameFieldVisible(StringUtils.getBoolFromStr(applicationForm.getClubComitee(), true));
		
		// The YEAR check runs after the MONTH check, so when both match, the years field wins. For
		// example, nMonths 6 with unit YEAR shows months first and then switches to years. When
		// neither matches, the view's current visibility is kept.
		if(proposerSponsorship.getNMonths() != null || DurationType.fromString(proposerSponsorship.getAcquaintanceDuration()) == DurationType.MONTH) {
			view.setProposerSponsorshipNMonthsFieldVisible(true);
			view.setProposerSponsorshipNYearsFieldVisible(false);
		}
		if(proposerSponsorship.getNYears() != null || DurationType.fromString(proposerSponsorship.getAcquaintanceDuration()) == DurationType.YEAR) {
			view.setProposerSponsorshipNMonthsFieldVisible(false);
			view.setProposerSponsorshipNYearsFieldVisible(true);
		}
		if(seconderSponsorship.getNMonths() != null || DurationType.fromString(seconderSponsorship.getAcquaintanceDuration()) == DurationType.MONTH) {
			view.setSeconderSponsorshipNMonthsFieldVisible(true);
			view.setSeconderSponsorshipNYearsFieldVisible(false);
		}
		if(seconderSponsorship.getNYears() != null || DurationType.fromString(seconderSponsorship.getAcquaintanceDuration()) == DurationType.YEAR) {
			view.setSeconderSponsorshipNMonthsFieldVisible(false);
			view.setSeconderSponsorshipNYearsFieldVisible(true);
		}
	}

	/**
	 * Shows the corporate member picker only when the selected member type has a valid
	 * CORPORATE_NOMINEE attribute that is true.
	 */
	private void setCorporateMemberFieldVisibility() {
		view.setCorporateMemberFieldVisible(getEjbProxy().getOwnerType()
				.getValidBooleanAttributeValueBySifraAtributAndSifraVrskup(NnatributiType.CORPORATE_NOMINEE.getCode(), applicationForm.getMemberType()));
	}
	
	/**
	 * With 5 tabs, index 0 hides back and shows forward, and index 4 shows back and hides forward.
	 */
	private void setMainButtonsVisibility() {
		view.setBackButtonVisible(currentTabIndex > 0);
		view.setForwardButtonVisible(currentTabIndex < numberOfTabs-1);
	}
	
	private void setMemberAnotherClubsContentVisibility() {
		if(StringUtils.getBoolFromStr(applicationForm.getOtherYcMember(), true)) {
			view.setMemberAnotherBoatClubContentVisible(true);
		} else {
			view.setMemberAnotherBoatClubContentVisible(false);
		}
	}

	private void setMemberBoatContentVisibility() {
		if(StringUtils.getBoolFromStr(applicationForm.getHasBoat(), true)) {
			view.setMemberBoatContentVisible(true);
		} else {
			view.setMemberBoatContentVisible(false);
		}
	}
	
	/**
	 * Co-owner count and the co-owners-are-members fields appear and become editable only when
	 * sole owner does not read as true.
	 */
	private void setMemberBoatPartnersFieldsVisibility() {
		boolean visible = !StringUtils.getBoolFromStr(applicationForm.getSoleOwner(), true);
		view.setMemberNPartnersFieldVisible(visible);
		view.setMemberNPartnersFieldEnabled(visible);
		view.setMemberPartnersHhycMembersFieldVisible(visible);
	}
	
	/**
	 * Sends a changed field to its handler by property id, compared trimmed and without regard to
	 * case. Other property ids are ignored. Nothing runs until viewInitialized is true, so setting
	 * values during view.init cannot trigger these side effects against a half-built presenter.
	 */
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		if(StringUtils.areTrimmedUpperStrEql(event.getPropertyID(), "memberType")) {
			doActionOnApplicationFormMemberTypeValueChange();
		} else if(StringUtils.areTrimmedUpperStrEql(event.getPropertyID(), "idCorporateMember")) {
			doActionOnCorporateMemberValueChange();
		} else if(StringUtils.areTrimmedUpperStrEql(event.getPropertyID(), "maritalStatus")) {
			doActionOnMemberMaritalStatusValueChange();
		} else if(StringUtils.areTrimmedUpperStrEql(event.getPropertyID(), "sameCompanyAsPartner")) {
			doActionOnPartnerSameCompanyAsPartnerValueChange();
		} else if(StringUtils.areTrimmedUpperStrEql(event.getPropertyID(), "otherYcMember")) {
			doActionOnApplicationFormOtherYcMemberValueChange();
		} else if(StringUtils.areTrimmedUpperStrEql(event.getPropertyID(), "clan")) {
			doActionOnOtherUnknownClubValueChange();
		} else if(StringUtils.areTrimmedUpperStrEql(event.getPropertyID(), "clubComitee")) {
			doActionOnApplicationFormClubComiteeValueChange();
		} else if(StringUtils.areTrimmedUpperStrEql(event.getPropertyID(), "hasBoat")) {
			doActionOnApplicationFormHasBoatValueChange();
		} else if(StringUtils.areTrimmedUpperStrEql(event.getPropertyID(), "soleOwner")) {
			doActionOnApplicationFormSoleOwnerValueChange();
		} else if(StringUtils.areTrimmedUpperStrEql(event.getPropertyID(), "partnersHhycMembers")) {
			doActionOnPartnersHhycMembersValueChange();
		}
	}
	
	/**
	 * Copies the chosen member type onto the member entity, then updates the corporate picker
	 * visibility for that type.
	 */
	private void doActionOnApplicationFormMemberTypeValueChange() {
		member.setVrsta(applicationForm.getMemberType());
		view.setCorporateMemberFieldVisible(getEjbProxy().getOwnerType()
				.getValidBooleanAttributeValueBySifraAtributAndSifraVrskup(NnatributiType.CORPORATE_NOMINEE.getCode(), applicationForm.getMemberType()));
	}

	/**
	 * Loads the chosen company, using a blank Kupci when nothing is chosen, so the member's
	 * company id becomes null. It copies the company's name, activity and address into the
	 * member's business-address correspondence and rebinds that subform, overwriting whatever was
	 * typed there.
	 */
	private void doActionOnCorporateMemberValueChange() {
		setCorporateMemberFieldVisibility();
		corporateMember = getEjbProxy().getUtils().findEntity(Kupci.class, applicationForm.getIdCorporateMember());
		if(corporateMember == null) {
			corporateMember = new Kupci();
		}
		member.setIdCompany(corporateMember.getId());

		KupciCorrespondence memberBusinessAddress = getProxy().getEjbProxy().getOwnerCorrespondence()
				.getKupciCorrespondenceFromListByVrstaCorr(memberCorrespondences, NnvrscorrType.BUSINESS_ADDRESS.getCode());
		memberBusinessAddress.setCompanyName(corporateMember.getPriimek());
		memberBusinessAddress.setNatureOfBusiness(corporateMember.getComActivity());
		
		memberBusinessAddress.setNaslov(corporateMember.getNaslov());
		memberBusinessAddress.setPosta(corporateMember.getPosta());
		memberBusinessAddress.setKraj(corporateMember.getMesto());
		memberBusinessAddress.setNdrzava(corporateMember.getNdrzava());
		view.setMemberBusinessAddressDataSource(memberBusinessAddress);
	}

	/**
	 * Any marital status change drops the current partner and its correspondences, replacing them
	 * with blanks, and unlocks the partner fields before the tab is shown or hidden.
	 */
	private void doActionOnMemberMaritalStatusValueChange() {
		setMemberPartnerValuesFromKupci(null);
		setMemberPartnerFieldsEnabledBasedOnMemberPartnerId();

		if(NnmarstatType.fromString(member.getMaritalStatus()) == NnmarstatType.SINGLE) {
			view.setPartnerTabVisible(false );
		} else {
			view.setPartnerTabVisible(true);
		}
	}

	/**
	 * When the partner works at the same company, the partner gets a fresh blank set of
	 * correspondences, which discards earlier partner entries. The id list is rebuilt to match.
	 * The member's business address is then copied into the partner's business-address row and the
	 * partner subforms are rebound. Turning the option off changes nothing.
	 */
	private void doActionOnPartnerSameCompanyAsPartnerValueChange() {
		if(StringUtils.getBoolFromStr(memberPartner.getSameCompanyAsPartner(), true)) {
			memberPartnerCorrespondences = getProxy().getEjbProxy().getOwnerCorrespondence()
					.getAllActiveCorrespondencesForOwnerUnionWithNnvrscorr(null);
			memberPartnerCorrespondencesIds.clear();
			for(KupciCorrespondence memberPartnerCorrespondence : memberPartnerCorrespondences) {
				memberPartnerCorrespondencesIds.add(memberPartnerCorrespondence.getId());
			}
			
			KupciCorrespondence memberBusinessAddress = getProxy().getEjbProxy().getOwnerCorrespondence()
					.getKupciCorrespondenceFromListByVrstaCorr(memberCorrespondences, NnvrscorrType.BUSINESS_ADDRESS.getCode());
			KupciCorrespondence memberPartnerBusinessAddress = getProxy().getEjbProxy().getOwnerCorrespondence()
					.getKupciCorrespondenceFromListByVrstaCorr(memberPartnerCorrespondences, NnvrscorrType.BUSINESS_ADDRESS.getCode());
			memberPartnerBusinessAddress.setCompanyName(memberBusinessAddress.getCompanyName());
			memberPartnerBusinessAddress.setNatureOfBusiness(memberBusinessAddress.getNatureOfBusiness());
			
			memberPartnerBusinessAddress.setNaslov(memberBusinessAddress.getNaslov());
			memberPartnerBusinessAddress.setPosta(memberBusinessAddress.getPosta());
			memberPartnerBusinessAddress.setKraj(memberBusinessAddress.getKraj());
			memberPartnerBusinessAddress.setNdrzava(memberBusinessAddress.getNdrzava());
			setMemberPartnerCorrespondences(memberPartnerCorrespondences);
		}
	}

	/**
	 * Switching the other-club answer in either direction empties the chosen boat clubs.
	 */
	private void doActionOnApplicationFormOtherYcMemberValueChange() {
		setMemberAnotherClubsContentVisibility();
		applicationForm.setBoatClubMembership(new LinkedHashSet<String>());
	}

	private void doActionOnOtherUnknownClubValueChange() {
		MembClub membClub = getProxy().getEjbProxy().getOwnerClub()
				.getMembClubFromListBySifraKluba(memberClubs, NnclubType.OTHER_UNKNOWN.getCode());
		if(StringUtils.getBoolFromStr(membClub.getClan(), true)) {
			view.setOtherHhycClubNameFieldVisible(true);
		} else {
			view.setOtherHhycClubNameFieldVisible(false);
		}
	}

	private void doActionOnApplicationFormClubComiteeValueChange() {
		if(StringUtils.getBoolFromStr(applicationForm.getClubComitee(), true)) {
			view.setClubComiteeNameFieldVisible(true);
		} else {
			view.setClubComiteeNameFieldVisible(false);
		}
	}

	/**
	 * Answering yes to having a boat defaults sole owner to true. Answering no clears the boat,
	 * the sole-owner answer and all co-owner data. Both paths then recompute the co-owner field
	 * visibility.
	 */
	private void doActionOnApplicationFormHasBoatValueChange() {
		setMemberBoatContentVisibility();
		if(StringUtils.getBoolFromStr(applicationForm.getHasBoat(), true)) {
			view.setMemberSoleOwnerFieldValue(true);
			setMemberBoatPartnersFieldsVisibility();
		} else {
			resetMemberBoatData();
			setMemberBoatPartnersFieldsVisibility();
		}
	}

	private void doActionOnApplicationFormSoleOwnerValueChange() {
		setMemberBoatPartnersFieldsVisibility();
		if(StringUtils.getBoolFromStr(applicationForm.getSoleOwner(), true)) {
			resetMemberBoatPartnerData();
		}
	}

	/**
	 * Rebinds an empty boat and clears the sole-owner value before dropping co-owners.
	 */
	private void resetMemberBoatData() {
		setMemberBoatValuesFromPlovila(null);
		view.setMemberSoleOwnerFieldValue(null);
		resetMemberBoatPartnerData();
	}
	
	/**
	 * Clears the co-owner inputs in the view before emptying both lists, so the view holds no
	 * inputs bound to removed entities. The two lists are cleared together to keep their lengths
	 * equal.
	 */
	private void resetMemberBoatPartnerData() {
		view.setMemberNPartnersFieldValue(null);
		view.setMemberPartnersHhycMembersFieldValue(null);
		removeAllInputsForBoatPartnerData();
	
		memberBoatPartners.clear();
		memberBoatPartnersIds.clear();
	}
	
	/**
	 * Resets the boat grid to the row count recorded before any co-owner inputs were added.
	 */
	private void removeAllInputsForBoatPartnerData() {
		view.removeAllInputsForMemberBoatPartner();
		view.setNumberOfRowsInBoatContent(numberOfRowsInBoatContent);
	}

	/**
	 * Does nothing until a co-owner count above zero is set. On yes, it locks the count and
	 * appends that many blank co-owners, each with a null id slot and a view input numbered by the
	 * list size after adding, so with 2 co-owners the inputs are numbered 1 and 2. On no, it
	 * unlocks and clears the count and removes all co-owners. The base row count is re-read from
	 * the view first, so a later reset returns to the current layout.
	 */
	private void doActionOnPartnersHhycMembersValueChange() {
		if(NumberUtils.isEmptyOrZero(applicationForm.getNPartners())) {
			return;
		}
		numberOfRowsInBoatContent = view.getNumberOfRowsInBoatContent();
		
		if(StringUtils.getBoolFromStr(applicationForm.getPartnersHhycMembers(), true)) {
			view.setMemberNPartnersFieldEnabled(false);

			int newNumberOfRows = numberOfRowsInBoatContent
					+ (int)Math.ceil(applicationForm.getNPartners().intValue()/view.getNumberOfColumnsInBoatContent());
			view.setNumberOfRowsInBoatContent(newNumberOfRows);
			view.setCursorXForBoatContent(0);
			view.setCursorYForBoatContent(numberOfRowsInBoatContent-1);

			for(int i = 0; i < applicationForm.getNPartners().intValue(); i++) {
				Kupci newMemberBoatPartner = new Kupci();
				memberBoatPartners.add(newMemberBoatPartner);
				memberBoatPartnersIds.add(null);
				view.addInputForMemberBoatPartner(newMemberBoatPartner, memberBoatPartners.size());
				view.setMemberBoatPartnerFieldsEnabled(false, i);
			}
		} else {
			view.setMemberNPartnersFieldEnabled(true);
			view.setMemberNPartnersFieldValue(null);
			removeAllInputsForBoatPartnerData();

			memberBoatPartners.clear();
			memberBoatPartnersIds.clear();
		}
	}

	/**
	 * Opens the matching search view, pre-filled from the slot's current names, and stores the
	 * caller id so TableLeftClickEvent can route the selected row. The company ids have empty
	 * branches, so no search opens for them.
	 */
	@Subscribe
	public void handleEvent(SearchInOtherTableEvent event) {
		searchViewCallerId = event.getSourcePropertyID();
		if(StringUtils.areTrimmedUpperStrEql(event.getSourcePropertyID(), MEMBER_ID)) {
			VKupci memberFilterData = new VKupci();
			
			memberFilterData.setPriimek(member.getPriimek());
			memberFilterData.setIme(member.getIme());
			// Member, partner and child searches set the member flag false on the filter. Proposer
			// and seconder searches leave it unset.
			memberFilterData.setMember(false);
			
			view.showOwnerSearchExtendedView(memberFilterData);
		} else if(StringUtils.areTrimmedUpperStrEql(event.getSourcePropertyID(), MEMBER_COMPANY_ID)) {
			
		} else if(StringUtils.areTrimmedUpperStrEql(event.getSourcePropertyID(), MEMBER_PARTNER_ID)) {
			VKupci partnerFilterData = new VKupci();
			
			partnerFilterData.setPriimek(memberPartner.getPriimek());
			partnerFilterData.setIme(memberPartner.getIme());
			partnerFilterData.setMember(false);
			
			view.showOwnerSearchExtendedView(partnerFilterData);
		} else if(StringUtils.areTrimmedUpperStrEql(event.getSourcePropertyID(), MEMBER_PARTNER_COMPANY_ID)) {
			
		} else if(StringUtils.emptyIfNull(event.getSourcePropertyID()).startsWith(MEMBER_CHILD_ID)) {
			// The number in the id is 1-based: a number of 2 selects memberChildren index 1, and
			// no number selects index 0. The index must exist in memberChildren.
			final Integer childNum = StringUtils.extractIntegerFromString(event.getSourcePropertyID());
			final int childIndex = childNum == null ? 0 : ( childNum.intValue() - 1 );
			
			VKupci childFilterData = new VKupci();
			
			childFilterData.setPriimek(memberChildren.get(childIndex).getPriimek());
			childFilterData.setIme(memberChildren.get(childIndex).getIme());
			childFilterData.setMember(false);
			
			view.showOwnerSearchExtendedView(childFilterData);
		} else if(StringUtils.areTrimmedUpperStrEql(event.getSourcePropertyID(), MEMBER_BOAT_ID)) {
			VKupciPlovila boatFilterData = new VKupciPlovila();
			
			boatFilterData.setIdLastnika(member.getId());
			boatFilterData.setKupciPriimek(member.getPriimek());
			boatFilterData.setKupciIme(member.getIme());
			view.showVesselOwnerSearchView(boatFilterData);
		} else if(StringUtils.emptyIfNull(event.getSourcePropertyID()).startsWith(MEMBER_BOAT_PARTNER_ID)) {
			final Integer partnerNum = StringUtils.extractIntegerFromString(event.getSourcePropertyID());
			final int partnerIndex = partnerNum == null ? 0 : (partnerNum.intValue() - 1);
			
			VKupci partnerFilterData = new VKupci();
			
			partnerFilterData.setPriimek(memberBoatPartners.get(partnerIndex).getPriimek());
			
			view.showOwnerSearchExtendedView(partnerFilterData);
		} else if(StringUtils.areTrimmedUpperStrEql(event.getSourcePropertyID(), MEMBER_PROPOSER_ID)) {
			VKupci proposerFilterData = new VKupci();
			
			proposerFilterData.setPriimek(proposer.getPriimek());
			proposerFilterData.setIme(proposer.getIme());
			
			view.showOwnerSearchExtendedView(proposerFilterData);
		} else if(StringUtils.areTrimmedUpperStrEql(event.getSourcePropertyID(), MEMBER_SECONDER_ID)) {
			VKupci seconderFilterData = new VKupci();
			
			seconderFilterData.setPriimek(seconder.getPriimek());
			seconderFilterData.setIme(seconder.getIme());

			view.showOwnerSearchExtendedView(seconderFilterData);
		}
	}
	
	/**
	 * Clears the slot named by the event id back to a blank entity with a null id, then re-enables
	 * editing where the slot is editable when empty. Boat co-owner, proposer and seconder fields
	 * stay disabled, because they are filled only through search.
	 */
	@Subscribe
	public void handleEvent(RemoveObjectSelectionEvent event) {
		if(StringUtils.areTrimmedUpperStrEql(event.getId(), MEMBER_ID)) {
			setMemberValuesFromKupci(null);
			setMemberFieldsEnabledBasedOnMemberId();
		} else if(StringUtils.areTrimmedUpperStrEql(event.getId(), MEMBER_COMPANY_ID)) {
			
		} else if(StringUtils.areTrimmedUpperStrEql(event.getId(), MEMBER_PARTNER_ID)) {
			setMemberPartnerValuesFromKupci(null);
			setMemberPartnerFieldsEnabledBasedOnMemberPartnerId();
		} else if(StringUtils.areTrimmedUpperStrEql(event.getId(), MEMBER_PARTNER_COMPANY_ID)) {
			
		} else if(StringUtils.emptyIfNull(event.getId()).startsWith(MEMBER_CHILD_ID)) {
			final Integer childNum = StringUtils.extractIntegerFromString(event.getId());
			final int childIndex = childNum == null ? 0 : ( childNum.intValue() - 1 );
			
			setMemberChildValuesFromKupci(null, childIndex);
			view.setMemberChildFieldsEnabled(NumberUtils.isEmptyOrZero(memberChildren.get(childIndex).getId()), childIndex);
		} else if(StringUtils.emptyIfNull(event.getId()).startsWith(MEMBER_BOAT_PARTNER_ID)) {
			final Integer partnerNum = StringUtils.extractIntegerFromString(event.getId());
			final int partnerIndex = partnerNum == null ? 0 : (partnerNum.intValue() - 1);
			
			setMemberBoatPartnerValuesFromKupci(null, partnerIndex);

			view.setMemberBoatPartnerFieldsEnabled(false, partnerIndex);
		} else if(StringUtils.areTrimmedUpperStrEql(event.getId(), MEMBER_PROPOSER_ID)) {
			setMemberProposerValuesFromKupci(null);
			view.setProposerFieldsEnabled(false);
		} else if(StringUtils.areTrimmedUpperStrEql(event.getId(), MEMBER_SECONDER_ID)) {
			setMemberSeconderValuesFromKupci(null);
			view.setSeconderFieldsEnabled(false);
		} else if(StringUtils.areTrimmedUpperStrEql(event.getId(), MEMBER_BOAT_ID)) {
			setMemberBoatValuesFromPlovila(null);
			view.setMemberBoatFieldsEnabled(NumberUtils.isEmptyOrZero(memberBoat.getId()));
		}
	}
	
	/**
	 * Applies the row picked in a search view to the slot remembered in searchViewCallerId, then
	 * closes that search view. Customer rows are reloaded as full Kupci entities by id. A
	 * vessel-owner row is applied only for the boat slot and only when it carries a non-zero
	 * vessel id. The view still closes in either case.
	 */
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		if(event.getSelectedBean() == null) {
			return;
		}
		if(event.getSelectedBean().getClass().isAssignableFrom(VKupci.class)) {
			VKupci vKupci = (VKupci) event.getSelectedBean();
			Kupci kupci = getProxy().getEjbProxy().getEntityManager().find(Kupci.class, vKupci.getId());
			if(StringUtils.areTrimmedUpperStrEql(searchViewCallerId, MEMBER_ID)) {
				setMemberValuesFromKupci(kupci);
				setMemberFieldsEnabledBasedOnMemberId();
			} else if(StringUtils.areTrimmedUpperStrEql(searchViewCallerId, MEMBER_COMPANY_ID)) {
				
			} else if(StringUtils.areTrimmedUpperStrEql(searchViewCallerId, MEMBER_PARTNER_ID)) {
				setMemberPartnerValuesFromKupci(kupci);
				setMemberPartnerFieldsEnabledBasedOnMemberPartnerId();
			} else if(StringUtils.areTrimmedUpperStrEql(searchViewCallerId, MEMBER_PARTNER_COMPANY_ID)) {
				
			} else if(StringUtils.emptyIfNull(searchViewCallerId).startsWith(MEMBER_CHILD_ID)) {
				final Integer childNum = StringUtils.extractIntegerFromString(searchViewCallerId);
				final int childIndex = childNum == null ? 0 : ( childNum.intValue() - 1 );
				setMemberChildValuesFromKupci(kupci, childIndex);
				view.setMemberChildFieldsEnabled(NumberUtils.isEmptyOrZero(memberChildren.get(childIndex).getId()), childIndex);
			} else if(StringUtils.emptyIfNull(searchViewCallerId).startsWith(MEMBER_BOAT_PARTNER_ID)) {
				final Integer partnerNum = StringUtils.extractIntegerFromString(searchViewCallerId);
				final int partnerIndex = partnerNum == null ? 0 : (partnerNum.intValue() - 1);
				
				setMemberBoatPartnerValuesFromKupci(kupci, partnerIndex);

				view.setMemberBoatPartnerFieldsEnabled(false, partnerIndex);
			} else if(StringUtils.areTrimmedUpperStrEql(searchViewCallerId, MEMBER_PROPOSER_ID)) {
				setMemberProposerValuesFromKupci(kupci);
				view.setProposerFieldsEnabled(false);
			} else if(StringUtils.areTrimmedUpperStrEql(searchViewCallerId, MEMBER_SECONDER_ID)) {
				setMemberSeconderValuesFromKupci(kupci);
				view.setSeconderFieldsEnabled(false);
			}
			view.closeOwnerSearchExtendedView();
		} else if(event.getSelectedBean().getClass().isAssignableFrom(VKupciPlovila.class)) {
			VKupciPlovila vesselOwner = (VKupciPlovila) event.getSelectedBean();
			if(StringUtils.areTrimmedUpperStrEql(searchViewCallerId, MEMBER_BOAT_ID)
					&& !NumberUtils.isEmptyOrZero(vesselOwner.getPlovilaId())) {
				Plovila plovila = getProxy().getEjbProxy().getEntityManager().find(Plovila.class, vesselOwner.getPlovilaId());
				setMemberBoatValuesFromPlovila(plovila);
				view.setMemberBoatFieldsEnabled(NumberUtils.isEmptyOrZero(memberBoat.getId()));
			}
			view.closeVesselOwnerSearchView();
		}
	}
	
	/**
	 * A chosen existing customer locks the member and member correspondence fields, and a cleared
	 * member unlocks them.
	 */
	private void setMemberFieldsEnabledBasedOnMemberId() {
		boolean memberFieldsEnabled = NumberUtils.isEmptyOrZero(member.getId());
		
		view.setMemberFieldsEnabled(memberFieldsEnabled);
		view.setMemberCorrespondenceFieldsEnabled(memberFieldsEnabled);
	}
	
	/**
	 * Replaces the member with the chosen customer, or with a blank one, and reloads that
	 * customer's correspondences, rebuilding the id list in the same order. Only a cleared member
	 * gets the default country again. Each correspondence subform is then rebound to the row of
	 * its type in the new list.
	 */
	private void setMemberValuesFromKupci(Kupci kupci) {
		memberId = kupci == null ? null : kupci.getId();
		member = kupci == null ? new Kupci() : kupci;
		memberCorrespondences = getProxy().getEjbProxy().getOwnerCorrespondence()
				.getAllActiveCorrespondencesForOwnerUnionWithNnvrscorr(member.getId());
		memberCorrespondencesIds.clear();
		for(KupciCorrespondence memberCorrespondence : memberCorrespondences) {
			memberCorrespondencesIds.add(memberCorrespondence.getId());
		}
		
		if(kupci == null) {
			setDefaultValuesFromDefaultCountryForOwner(member);
		}
		
		view.setMemberFormDataSource(member);
		view.setMemberPersonalEmailDataSource(getProxy().getEjbProxy().getOwnerCorrespondence()
				.getKupciCorrespondenceFromListByVrstaCorr(memberCorrespondences, NnvrscorrType.PERSONAL_EMAIL.getCode()));
		view.setMemberFacebookDataSource(getProxy().getEjbProxy().getOwnerCorrespondence()
				.getKupciCorrespondenceFromListByVrstaCorr(memberCorrespondences, NnvrscorrType.FACEBOOK.getCode()));
		view.setMemberTwitterDataSource(getProxy().getEjbProxy().getOwnerCorrespondence()
				.getKupciCorrespondenceFromListByVrstaCorr(memberCorrespondences, NnvrscorrType.TWITTER.getCode()));
		view.setMemberLinkedinDataSource(getProxy().getEjbProxy().getOwnerCorrespondence()
				.getKupciCorrespondenceFromListByVrstaCorr(memberCorrespondences, NnvrscorrType.LINKEDIN.getCode()));
		view.setMemberWhatsappDataSource(getProxy().getEjbProxy().getOwnerCorrespondence()
				.getKupciCorrespondenceFromListByVrstaCorr(memberCorrespondences, NnvrscorrType.WHATSAPP.getCode()));
		
		view.setMemberBusinessAddressDataSource(getProxy().getEjbProxy().getOwnerCorrespondence()
				.getKupciCorrespondenceFromListByVrstaCorr(memberCorrespondences, NnvrscorrType.BUSINESS_ADDRESS.getCode()));
		view.setMemberCompanyEmailDataSource(getProxy().getEjbProxy().getOwnerCorrespondence()
				.getKupciCorrespondenceFromListByVrstaCorr(memberCorrespondences, NnvrscorrType.COMPANY_EMAIL.getCode()));
		view.setMemberCompanyTelephoneDataSource(getProxy().getEjbProxy().getOwnerCorrespondence()
				.getKupciCorrespondenceFromListByVrstaCorr(memberCorrespondences, NnvrscorrType.COMPANY_TELEPHONE.getCode()));
		view.setMemberCompanyFaxDataSource(getProxy().getEjbProxy().getOwnerCorrespondence()
				.getKupciCorrespondenceFromListByVrstaCorr(memberCorrespondences, NnvrscorrType.COMPANY_FAX.getCode()));
	}

	/**
	 * Same pattern as setMemberValuesFromKupci for the partner, but without country defaults. Only
	 * the partner's four business correspondence subforms are rebound.
	 */
	private void setMemberPartnerValuesFromKupci(Kupci kupci) {
		memberPartnerId = kupci == null ? null : kupci.getId();
		memberPartner = kupci == null ? new Kupci() : kupci;
		memberPartnerCorrespondences = getProxy().getEjbProxy().getOwnerCorrespondence()
				.getAllActiveCorrespondencesForOwnerUnionWithNnvrscorr(memberPartner.getId());
		memberPartnerCorrespondencesIds.clear();
		for(KupciCorrespondence memberPartnerCorrespondence : memberPartnerCorrespondences) {
			memberPartnerCorrespondencesIds.add(memberPartnerCorrespondence.getId());
		}
		
		view.setMemberPartnerFormDataSource(memberPartner);
		setMemberPartnerCorrespondences(memberPartnerCorrespondences);
	}

	private void setMemberPartnerCorrespondences(List<KupciCorrespondence> memberPartnerCorrespondences) {
		view.setMemberPartnerBusinessAddressDataSource(getProxy().getEjbProxy().getOwnerCorrespondence()
				.getKupciCorrespondenceFromListByVrstaCorr(memberPartnerCorrespondences, NnvrscorrType.BUSINESS_ADDRESS.getCode()));
		view.setMemberPartnerCompanyEmailDataSource(getProxy().getEjbProxy().getOwnerCorrespondence()
				.getKupciCorrespondenceFromListByVrstaCorr(memberPartnerCorrespondences, NnvrscorrType.COMPANY_EMAIL.getCode()));
		view.setMemberPartnerCompanyTelephoneDataSource(getProxy().getEjbProxy().getOwnerCorrespondence()
				.getKupciCorrespondenceFromListByVrstaCorr(memberPartnerCorrespondences, NnvrscorrType.COMPANY_TELEPHONE.getCode()));
		view.setMemberPartnerCompanyFaxDataSource(getProxy().getEjbProxy().getOwnerCorrespondence()
				.getKupciCorrespondenceFromListByVrstaCorr(memberPartnerCorrespondences, NnvrscorrType.COMPANY_FAX.getCode()));
	}

	private void setMemberPartnerFieldsEnabledBasedOnMemberPartnerId() {
		boolean memberPartnerFieldsEnabled = NumberUtils.isEmptyOrZero(memberPartner.getId());
		view.setMemberPartnerFieldsEnabled(memberPartnerFieldsEnabled);
		view.setMemberPartnerCorrespondenceFieldsEnabled(memberPartnerFieldsEnabled);
	}

	/**
	 * Sets the entity and its id at the same index in both lists. The index must already exist, so
	 * this replaces a slot and never adds one.
	 */
	private void setMemberChildValuesFromKupci(Kupci kupci, int childIndex) {
		memberChildrenIds.set(childIndex, kupci == null ? null : kupci.getId());
		memberChildren.set(childIndex, kupci == null ? new Kupci() : kupci);

		view.setMemberChildFormDataSource(memberChildren.get(childIndex), childIndex);
	}
	
	private void setMemberBoatPartnerValuesFromKupci(Kupci kupci, int partnerIndex) {
		memberBoatPartnersIds.set(partnerIndex, kupci == null ? null : kupci.getId());
		memberBoatPartners.set(partnerIndex, kupci == null ? new Kupci() : kupci);
		view.setMemberBoatPartnerFormDataSource(memberBoatPartners.get(partnerIndex), partnerIndex);
	}
	
	private void setMemberProposerValuesFromKupci(Kupci kupci) {
		proposerId = kupci == null ? null : kupci.getId();
		proposer = kupci == null ? new Kupci() : kupci;
		
		view.setProposerFormDataSource(proposer);
	}

	private void setMemberSeconderValuesFromKupci(Kupci kupci) {
		seconderId = kupci == null ? null : kupci.getId();
		seconder = kupci == null ? new Kupci() : kupci;
		
		view.setSeconderFormDataSource(seconder);
	}

	/**
	 * A null vessel clears the boat to an empty Plovila with a null id.
	 */
	private void setMemberBoatValuesFromPlovila(Plovila plovila) {
		memberBoatId = plovila == null ? null : plovila.getId();
		memberBoat = plovila == null ? new Plovila() : plovila;
		
		view.setMemberBoatFormDataSource(memberBoat);
	}
	
	/**
	 * Removes the last child from the view and from both lists together. The view receives the
	 * removed 0-based index. The remove button is disabled once no child remains.
	 */
	@Subscribe
	public void handleEvent(YachtClubEvents.RemoveChildEvent event) {
		if(!Utils.isNullOrEmpty(memberChildren)) {
			view.removeLastMemberChildInput(memberChildren.size()-1);

			memberChildren.remove(memberChildren.size()-1);
			memberChildrenIds.remove(memberChildrenIds.size()-1);
		}
		
		if(Utils.isNullOrEmpty(memberChildren)) {
			view.setRemoveChildButtonEnabled(false);
		}
	}
	
	/**
	 * Appends a blank child with default country and citizenship, plus a null id slot. The view
	 * receives a freshly built data source map for the new child's selects and the 1-based child
	 * number, which is the new list size.
	 */
	@Subscribe
	public void handleEvent(YachtClubEvents.AddNewChildEvent event) {
		Kupci newChild = new Kupci();
		setDefaultValuesFromDefaultCountryForOwner(newChild);
		memberChildren.add(newChild);
		memberChildrenIds.add(null);

		view.addInputForAnotherMemberChild(newChild, getDataSourceMap(), memberChildren.size());
		view.setRemoveChildButtonEnabled(true);
	}
	
	/**
	 * Runs after the proposer's unit changes. The newly shown field takes the value held under the
	 * previous unit, and the hidden field is cleared.
	 */
	@Subscribe
	public void handleEvent(YachtClubEvents.ProposerAcquaintanceDurationChangedEvent event) {
		if(DurationType.fromString(proposerSponsorship.getAcquaintanceDuration()) == DurationType.MONTH) {
			view.setProposerSponsorshipNMonthsFieldVisible(true);
			view.setProposerSponsorshipNYearsFieldVisible(false);
			//amount of years to old nMonths
			view.setProposerSponsorshipNMonthsFieldValue(proposerSponsorship.getNYears());
			view.setProposerSponsorshipNYearsFieldValue(null);
		}
		if(DurationType.fromString(proposerSponsorship.getAcquaintanceDuration()) == DurationType.YEAR) {
			view.setProposerSponsorshipNMonthsFieldVisible(false);
			view.setProposerSponsorshipNYearsFieldVisible(true);
			//amount of months to old nYears
			view.setProposerSponsorshipNYearsFieldValue(proposerSponsorship.getNMonths());
			view.setProposerSponsorshipNMonthsFieldValue(null);
		}
	}
	
	@Subscribe
	public void handleEvent(YachtClubEvents.SeconderAcquaintanceDurationChangedEvent event) {
		if(DurationType.fromString(seconderSponsorship.getAcquaintanceDuration()) == DurationType.MONTH) {
			view.setSeconderSponsorshipNMonthsFieldVisible(true);
			view.setSeconderSponsorshipNYearsFieldVisible(false);
			//amount of years to old nMonths
			view.setSeconderSponsorshipNMonthsFieldValue(seconderSponsorship.getNYears());
			view.setSeconderSponsorshipNYearsFieldValue(null);
		}
		if(DurationType.fromString(seconderSponsorship.getAcquaintanceDuration()) == DurationType.YEAR) {
			view.setSeconderSponsorshipNMonthsFieldVisible(false);
			view.setSeconderSponsorshipNYearsFieldVisible(true);
			//amount of months to old nYears
			view.setSeconderSponsorshipNYearsFieldValue(seconderSponsorship.getNMonths());
			view.setSeconderSponsorshipNMonthsFieldValue(null);
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	/**
	 * Leaves only when the current tab passes validation. A hidden partner tab is skipped: with
	 * the partner tab at position 2 and hidden, going back from 3 lands on 1. The tab listener is
	 * removed around setSelectedTab so the programmatic switch is not handled as a user tab
	 * change, which would validate and move the index again.
	 */
	@Subscribe
	public void handleEvent(ButtonBackClickedEvent event) {
		if(!isInputValid()) {
			return;
		}
		if(currentTabIndex > 0) {
			currentTabIndex--;
			
			if(!view.isPartnerTabVisible()
					&& currentTabIndex == view.getPartnerTabPosition().intValue()) {
				currentTabIndex--;
			}

			view.removeSelectedTabChangeListener();
			view.setSelectedTab(currentTabIndex);
			view.addSelectedTabChangeListener();
		}
		setMainButtonsVisibility();
	}

	/**
	 * Mirrors the back handler. With the partner tab at 2 and hidden, going forward from 1 lands
	 * on 3.
	 */
	@Subscribe
	public void handleEvent(ButtonForwardClickedEvent event) {
		if(!isInputValid()) {
			return;
		}
		if(currentTabIndex < numberOfTabs-1) {
			currentTabIndex++;
			
			if(!view.isPartnerTabVisible() && currentTabIndex == view.getPartnerTabPosition().intValue()) {
				currentTabIndex++;
			}

			view.removeSelectedTabChangeListener();
			view.setSelectedTab(currentTabIndex);
			view.addSelectedTabChangeListener();
		}
		setMainButtonsVisibility();
	}

	/**
	 * When the tab being left fails validation, the view is sent back to currentTabIndex.
	 * Otherwise the clicked index is adopted. The tab left is checked, not the tab being opened.
	 */
	@Subscribe
	public void handleEvent(TabSelectionChangedEvent event) {
		if(!isInputValid()) {
			view.setSelectedTab(currentTabIndex);
			return;
		}
		currentTabIndex = event.getIndex();
		setMainButtonsVisibility();
	}
	
	/**
	 * Turns a validation failure into a warning showing the exception message and a false result.
	 */
	private boolean isInputValid() {
		try {
			checkInput();
			return true;
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
			return false;
		}
	}
	
	/**
	 * Only the tabs with layout ids START_NS and PERSONAL_A_1PM are checked: the first checks the
	 * form's start data, the second the member's personal data. Every other tab passes.
	 */
	private void checkInput() throws CheckException {
		if(StringUtils.areTrimmedUpperStrEql(view.getLayoutIdFromTab(currentTabIndex), "START_NS")) {
			getProxy().getEjbProxy().getApplicationForm()
					.checkApplicationFormStartData(getProxy().getMarinaProxy(), applicationForm);
		} else if(StringUtils.areTrimmedUpperStrEql(view.getLayoutIdFromTab(currentTabIndex), "PERSONAL_A_1PM")) {
			getProxy().getEjbProxy().getApplicationForm()
					.checkMemberPersonalData(getProxy().getMarinaProxy(), member);
		}
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}

	/**
	 * Saves everything in one call. CHANGE_TYPE is passed as a flag along with idWebCall. On
	 * success it notifies, closes, and for WebCall-opened forms sets the URI fragment to close.
	 * Every failure first runs resetIds so a retry starts from the loaded ids. A
	 * UserInputRequiredException instead asks a yes/no question using the exception's key.
	 */
	private void doActionOnButtonConfirmClick() {
		try {
			fillMemberData();
			getProxy().getEjbProxy().getApplicationForm()
					.insertOrUpdateMemberData(getProxy().getMarinaProxy(), userDecisions, memberData,
							commandType == CommandType.CHANGE_TYPE, idWebCall);

			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			if(!NumberUtils.isEmptyOrZero(idWebCall)) {
				view.setUriFragment("close");
			}
		} catch (CheckException e) {
			resetIds();
			view.showWarning(e.getMessage());
		} catch (UserInputRequiredException e) {
			resetIds();
			view.showYesNoQuestionDialog(e.getMessage(), e.getKey());
		} catch(IrmException e) {
			resetIds();
			view.showWarning(e.getMessage());
		} catch(Exception e) {
			resetIds();
			view.showError(getProxy().getTranslation("INTERNAL_ERROR_HAS_OCCURED"));
		}
	}
	
	/**
	 * A YES from a dialog with sender PROPOSER or SECONDER records that decision and runs the
	 * whole save again. Any other sender, or a NO, does nothing.
	 */
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), "PROPOSER")) {
			if(event.getDialogButtonType() == DialogButtonType.YES) {
				userDecisions.makeYesDecision("PROPOSER");
				doActionOnButtonConfirmClick();
			}
		} else if(StringUtils.areTrimmedStrEql(event.getSenderID(), "SECONDER")) {
			if(event.getDialogButtonType() == DialogButtonType.YES) {
				userDecisions.makeYesDecision("SECONDER");
				doActionOnButtonConfirmClick();
			}
		}
	}

	/**
	 * Passes the live entity objects, not copies made here, so anything the save changes on them
	 * stays on the presenter's fields. This is why resetIds is needed after a failed save.
	 */
	private void fillMemberData() {
		memberData.setApplicationForm(applicationForm);
		
		memberData.setMember(member);
		memberData.setCorporateMember(corporateMember);
		memberData.setMemberCorrespondences(memberCorrespondences);
		memberData.setMemberClubs(memberClubs);
		memberData.setMemberCertificates(memberCertificates);
		
		memberData.setMemberPartner(memberPartner);
		memberData.setMemberPartnerCorrespondences(memberPartnerCorrespondences);

		memberData.setMemberChildren(memberChildren);
		
		memberData.setMemberBoat(memberBoat);
		memberData.setMemberBoatPartners(memberBoatPartners);
		
		memberData.setProposer(proposer);
		memberData.setSeconder(seconder);
		memberData.setProposerSponsorship(proposerSponsorship);
		memberData.setSeconderSponsorship(seconderSponsorship);
	}
	
	/**
	 * Undoes ids the save may have put on the in-memory entities before it failed, so a retry
	 * treats unsaved rows as new again. Each entity gets back the id it had when loaded (the
	 * matching *Id field or list slot), or null if it had none. Sponsorships likewise get back
	 * their loaded id, or null.
	 */
	private void resetIds() {
		// Each block below changes an id only when one is present. When the entity had a loaded id
		// it is written back, otherwise the id is cleared.
		if(applicationForm.getId() != null) {
			if(applicationFormId != null) {
				applicationForm.setId(applicationFormId);
			} else {
				applicationForm.setId(null);
			}
		}
		
		if(member.getId() != null) {
			if(memberId != null) {
				member.setId(memberId);
			} else {
				member.setId(null);
			}
		}
		if(corporateMember.getId() != null) {
			if(corporateMemberId != null) {
				corporateMember.setId(corporateMemberId);
			} else {
				corporateMember.setId(null);
			}
		}
		// List entries are matched to their loaded ids by index, so each id list must be at least
		// as long as its entity list or the get call throws.
		for(int i = 0; i < memberCorrespondences.size(); i++) {
			if(memberCorrespondences.get(i).getId() != null) {
				if(memberCorrespondencesIds.get(i) != null) {
					memberCorrespondences.get(i).setId(memberCorrespondencesIds.get(i));
				} else {
					memberCorrespondences.get(i).setId(null);
				}
			}
		}
		for(int i = 0; i < memberClubs.size(); i++) {
			if(memberClubs.get(i).getId() != null) {
				if(memberClubsIds.get(i) != null) {
					memberClubs.get(i).setId(memberClubsIds.get(i));
				} else {
					memberClubs.get(i).setId(null);
				}
			}
		}
		for(int i = 0; i < memberCertificates.size(); i++) {
			if(memberCertificates.get(i).getId() != null) {
				if(memberCertificateIds.get(i) != null) {
					memberCertificates.get(i).setId(memberCertificateIds.get(i));
				} else {
					memberCertificates.get(i).setId(null);
				}
			}
		}
		
		if(memberPartner.getId() != null) {
			if(memberPartnerId != null) {
				memberPartner.setId(memberPartnerId);
			} else {
				memberPartner.setId(null);
			}
		}
		for(int i = 0; i < memberPartnerCorrespondences.size(); i++) {
			if(memberPartnerCorrespondences.get(i).getId() != null) {
				if(memberPartnerCorrespondencesIds.get(i) != null) {
					memberPartnerCorrespondences.get(i).setId(memberPartnerCorrespondencesIds.get(i));
				} else {
					memberPartnerCorrespondences.get(i).setId(null);
				}
			}
		}
		
		for(int i = 0; i < memberChildren.size(); i++) {
			if(memberChildren.get(i).getId() != null) {
				if(memberChildrenIds.get(i) != null) {
					memberChildren.get(i).setId(memberChildrenIds.get(i));
				} else {
					memberChildren.get(i).setId(null);
				}
			}
		}
		
		if(memberBoat.getId() != null) {
			if(memberBoatId != null) {
				memberBoat.setId(memberBoatId);
			} else {
				memberBoat.setId(null);
			}
		}
		for(int i = 0; i < memberBoatPartners.size(); i++) {
			if(memberBoatPartners.get(i).getId() != null) {
				if(memberBoatPartnersIds.get(i) != null) {
					memberBoatPartners.get(i).setId(memberBoatPartnersIds.get(i));
				} else {
					memberBoatPartners.get(i).setId(null);
				}
			}
		}
		
		if(proposer.getId() != null) {
			if(proposerId != null) {
				proposer.setId(proposerId);
			} else {
				proposer.setId(null);
			}
		}
		if(seconder.getId() != null) {
			if(seconderId != null) {
				seconder.setId(seconderId);
			} else {
				seconder.setId(null);
			}
		}
		// Sponsorship ids are assigned directly with no null check, leaving null for sponsorships
		// that were not loaded.
		proposerSponsorship.setId(proposerSponsorshipId);
		seconderSponsorship.setId(seconderSponsorshipId);
	}
}
