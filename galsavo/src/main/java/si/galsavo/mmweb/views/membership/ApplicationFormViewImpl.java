/*
 * Builds a window that edits one membership ApplicationForm together with its member, partner,
 * children, boat, proposer, seconder and their correspondence, club, certificate and sponsorship
 * records, spread over twelve tabs. init first wraps every supplied bean in a BeanFieldGroup and a
 * FieldCreator, and only then builds the tabs, because each tab builder asks those creators for
 * bound components. Widget actions such as tab changes, child add/remove clicks and
 * acquaintance-duration choices are posted as events on the presenter's EventBus. The presenter
 * answers through the many setters, which rebind beans, toggle visibility or enabled state, and
 * add or remove the dynamic child and boat-partner inputs. Correspondence, club and certificate
 * groups are looked up in maps by type code.
 */
package si.galsavo.mmweb.views.membership;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.Property;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Page;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.Field;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TabSheet;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;
import com.vaadin.ui.Window;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.ApplicationForm;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.KupciCorrespondence;
import si.galsavo.mm.entities.MembCertificate;
import si.galsavo.mm.entities.MembClub;
import si.galsavo.mm.entities.MembSponsorship;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mm.enums.NncertificateType;
import si.galsavo.mm.enums.NnclubType;
import si.galsavo.mm.enums.NnvrscorrType;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.YachtClubEvents;
import si.galsavo.mmweb.uiutils.common.WebCommonUtils;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.events.base.TabSelectionChangedEvent;
import si.galsavo.webcommon.uiutils.button.BackButton;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.button.ForwardButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.common.BasicCheckBox;
import si.galsavo.webcommon.uiutils.common.BasicOptionGroup;
import si.galsavo.webcommon.uiutils.common.BasicTextField;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.CustomCheckBox;
import si.galsavo.webcommon.uiutils.common.CustomField;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.common.TabVerticalLayout;

/**
 * Implements ApplicationFormView as a passive window: it decides nothing about the application
 * itself and only exposes widgets, layout controls and dialogs for the presenter to drive.
 */
public class ApplicationFormViewImpl extends BaseViewWindowImpl implements ApplicationFormView {
	
	/**
	 * Each bean gets a pair: the BeanFieldGroup binds the bean's properties to fields, and the
	 * FieldCreator built on the same group creates those bound components for the tabs; the
	 * setters later rebind a whole group by calling setItemDataSource, leaving the built
	 * components in place.
	 */
	private BeanFieldGroup<ApplicationForm> applicationFormForm;
	private FieldCreator<ApplicationForm> aplicationFormFieldCreator;
	private BeanFieldGroup<Kupci> memberForm;
	private FieldCreator<Kupci> memberFieldCreator;
	/**
	 * Keyed by KupciCorrespondence.getVrstaCorr(). If two records share a code, only the last
	 * one's form and creator survive; if a code used by a tab builder or setter has no record, the
	 * map lookup returns null and the following call throws.
	 */
	private HashMap<String,BeanFieldGroup<KupciCorrespondence>> memberCorrespondenceFormMap;
	private HashMap<String,FieldCreator<KupciCorrespondence>> memberCorrespondenceFieldCreatorMap;
	/**
	 * Keyed by MembClub.getSifraKluba(); the tab builders and setOtherHhycClubNameFieldVisible
	 * read the OTHER_BOAT_CLUB and OTHER_UNKNOWN entries, so records with those codes must be
	 * supplied.
	 */
	private HashMap<String,BeanFieldGroup<MembClub>> memberClubsFormMap;
	private HashMap<String,FieldCreator<MembClub>> memberClubsFieldCreatorMap;
	/**
	 * Keyed by MembCertificate.getSifraCertifikata(); the previous-boating tab reads the
	 * OTHER_REGULAR entry.
	 */
	private HashMap<String,BeanFieldGroup<MembCertificate>> memberCertificatesFormMap;
	private HashMap<String,FieldCreator<MembCertificate>> memberCertificatesFieldCreatorMap;
	private BeanFieldGroup<Kupci> memberPartnerForm;
	private FieldCreator<Kupci> memberPartnerFieldCreator;
	/**
	 * Same keying as the member correspondence map, but for the partner; the partner tab reads the
	 * BUSINESS_ADDRESS, COMPANY_TELEPHONE, COMPANY_FAX and COMPANY_EMAIL entries.
	 */
	private HashMap<String,BeanFieldGroup<KupciCorrespondence>> memberPartnerCorrespondenceFormMap;
	private HashMap<String,FieldCreator<KupciCorrespondence>> memberPartnerCorrespondenceFieldCreatorMap;
	/**
	 * Parallel lists: the form at index i, the creator at index i and the (i+1)-th child grid in
	 * childrenContent all belong to the same child. Add and remove calls change all three together
	 * to keep them aligned.
	 */
	private List<BeanFieldGroup<Kupci>> memberChildFormList;
	private List<FieldCreator<Kupci>> memberChildFieldCreatorList;
	private BeanFieldGroup<Plovila> memberBoatForm;
	private FieldCreator<Plovila> memberBoatFieldCreator;
	/**
	 * Also parallel lists, but init leaves them empty; they are filled only by
	 * addInputForMemberBoatPartner and emptied by removeAllInputsForMemberBoatPartner.
	 */
	private List<BeanFieldGroup<Kupci>> memberBoatPartnerFormList;
	private List<FieldCreator<Kupci>> memberBoatPartnerFieldCreatorList;
	private BeanFieldGroup<Kupci> proposerForm;
	private FieldCreator<Kupci> proposerFieldCreator;
	private BeanFieldGroup<Kupci> seconderForm;
	private FieldCreator<Kupci> seconderFieldCreator;
	private BeanFieldGroup<MembSponsorship> proposerSponsorshipForm;
	private FieldCreator<MembSponsorship> proposerSponsorshipFieldCreator;
	private BeanFieldGroup<MembSponsorship> seconderSponsorshipForm;
	private FieldCreator<MembSponsorship> seconderSponsorshipFieldCreator;
	
	private TabSheet tabSheet;
	/**
	 * Kept so the presenter can hide or show the partner tab and look up its position without
	 * searching the tab sheet.
	 */
	private TabSheet.Tab partnerTab;
	/**
	 * Holds the child grids first, then the add/remove button row, then the signing-rights
	 * checkbox; new child grids are inserted by index, so this order has to hold.
	 */
	private VerticalLayout childrenContent;
	/**
	 * The row with the boat-club option group and the other-club name field, kept so it can be
	 * shown or hidden as one block.
	 */
	private HorizontalLayout memberAnotherBoatClubContent;
	/**
	 * Boat grid on the current-information tab; boat-partner inputs are added into it at run time,
	 * and the presenter adjusts its rows and cursor through the setters below.
	 */
	private GridLayout memberBoatContent;
	private BackButton backButton;
	private ForwardButton fowardButton;
	private CommonButtonsLayout commonButtonsLayout;
	/**
	 * Kept so the presenter can disable removal, for example when no child is left.
	 */
	private DeleteButton removeChildButton;
	
	/**
	 * The member surname text field wrapped with search and remove buttons; the buttons are
	 * toggled by their own setters, because setMemberFieldsEnabled only reaches fields bound in
	 * memberForm.
	 */
	private CustomField memberPriimekCF;
	/**
	 * Kept so the presenter can replace the checkbox label text after construction.
	 */
	private CustomCheckBox childrenOverNYearsHaveMembCardCB;
	/**
	 * Kept as a direct reference to toggle visibility without a field-group lookup.
	 */
	private CustomCheckBox partnersHhycMembersCB;
	
	/**
	 * Every boat-partner surname wrapper added to memberBoatContent, so
	 * removeAllInputsForMemberBoatPartner can remove exactly those components and leave the fixed
	 * boat fields alone.
	 */
	private List<Component> memberBoatPartnersCFs;
	
	/**
	 * Assigned when the partner tab is built. Its two setters dereference it directly.
	 */
	private CustomField memberPartnerCompanyPriimekCF;
	
	/**
	 * The corporate-member caption label and its combo box are shown or hidden together by
	 * setCorporateMemberFieldVisible.
	 */
	private Label corporateMemberLabel;
	private Component corporateMemberCB;
	
	/**
	 * Windows returned by the view shower; each stays null until its show method runs, and the
	 * close methods check for null first.
	 */
	private Window ownerSearchExtendedView;
	private Window vesselOwnerSearchView;
	
	/**
	 * The constructor only hands the presenter bus and proxy, plus two fixed arguments, to the
	 * base window; no widgets exist until init is called.
	 */
	public ApplicationFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, 750);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	/**
	 * Entry point after construction: builds all field groups and creators from the supplied
	 * beans, then the tab layout. Every list argument is iterated, so an empty list is accepted
	 * and gives no groups of that kind, while a null list throws.
	 */
	@Override
	public void init(Map<String, ListDataSource<?>> dataSourceMap, ApplicationForm applicationForm, Kupci member,
			List<KupciCorrespondence> memberCorrespondences, List<MembClub> memberClubs,
			List<MembCertificate> memberCertificates, Kupci memberPartner, List<KupciCorrespondence> memberPartnerCorrespondences,
			List<Kupci> memberChildren, Plovila memberBoat, List<Kupci> memberBoatPartners,
			Kupci proposer, Kupci seconder, MembSponsorship proposerSponsorship, MembSponsorship seconderSponsorship) {
		
		// Starts the tracked boat-partner wrappers as an empty list before anything can be added
		// to it.
		memberBoatPartnersCFs = new ArrayList<>();
		initFormsAndFieldCreators(dataSourceMap, applicationForm, member, memberCorrespondences, memberClubs, memberCertificates,
				memberPartner, memberPartnerCorrespondences,
				memberChildren, memberBoat, memberBoatPartners, proposer, seconder, proposerSponsorship, seconderSponsorship);
		// Must follow the form setup: every tab builder reads creators that the previous call
		// assigned.
		initLayout();
	}
	
	/**
	 * Creates one BeanFieldGroup and one FieldCreator per bean or list element. Each creator gets
	 * the same dataSourceMap, the presenter bus and the bean it wraps, so components it creates
	 * are bound into the group made for that bean.
	 */
	private void initFormsAndFieldCreators(Map<String, ListDataSource<?>> dataSourceMap, ApplicationForm applicationForm,
			Kupci member, List<KupciCorrespondence> memberCorrespondences, List<MembClub> memberClubs,
			List<MembCertificate> memberCertificates,
			Kupci memberPartner, List<KupciCorrespondence> memberPartnerCorrespondences,
			List<Kupci> memberChildren, Plovila memberBoat, List<Kupci> memberBoatPartners,
			Kupci proposer, Kupci seconder, MembSponsorship proposerSponsorship, MembSponsorship seconderSponsorship) {
		
		// The web utility manager builds the group for the bean; the creator receives both that
		// group and the same bean, so fields it creates read and write this bean.
		applicationFormForm = getProxy().getWebUtilityManager().createFormForBean(ApplicationForm.class, applicationForm);
		aplicationFormFieldCreator = new FieldCreator<>(ApplicationForm.class, applicationFormForm, dataSourceMap, getPresenterEventBus(),
				applicationForm, getProxy().getFieldCreatorProxyData());
		
		memberForm = getProxy().getWebUtilityManager().createFormForBean(Kupci.class, member);
		memberFieldCreator = new FieldCreator<>(Kupci.class, memberForm, dataSourceMap, getPresenterEventBus(),
				member, getProxy().getFieldCreatorProxyData());
		memberCorrespondenceFormMap = new HashMap<>();
		memberCorrespondenceFieldCreatorMap = new HashMap<>();
		// One group and creator per correspondence record, filed under the record's
		// correspondence-type code so tabs can fetch a specific kind, such as the personal email,
		// by code.
		for (KupciCorrespondence memberCorrespondence : memberCorrespondences) {
			BeanFieldGroup<KupciCorrespondence> memberCorrespondenceForm = 
					getProxy().getWebUtilityManager().createFormForBean(KupciCorrespondence.class, memberCorrespondence);
			FieldCreator<KupciCorrespondence> memberCorrespondenceFieldCreator = 
					new FieldCreator<>(KupciCorrespondence.class, memberCorrespondenceForm, dataSourceMap,
							getPresenterEventBus(), memberCorrespondence, getProxy().getFieldCreatorProxyData());
			memberCorrespondenceFormMap.put(memberCorrespondence.getVrstaCorr(), memberCorrespondenceForm);
			memberCorrespondenceFieldCreatorMap.put(memberCorrespondence.getVrstaCorr(), memberCorrespondenceFieldCreator);
		}
		memberClubsFormMap = new HashMap<>();
		memberClubsFieldCreatorMap = new HashMap<>();
		// One group and creator per club record, filed under the club code.
		for (MembClub membClub : memberClubs) {
			BeanFieldGroup<MembClub> memberClubForm = 
					getProxy().getWebUtilityManager().createFormForBean(MembClub.class, membClub);
			FieldCreator<MembClub> memberClubFieldCreator = 
					new FieldCreator<>(MembClub.class, memberClubForm, dataSourceMap, getPresenterEventBus(),
							membClub, getProxy().getFieldCreatorProxyData());
			memberClubsFormMap.put(membClub.getSifraKluba(), memberClubForm);
			memberClubsFieldCreatorMap.put(membClub.getSifraKluba(), memberClubFieldCreator);
		}
		memberCertificatesFormMap = new HashMap<>();
		memberCertificatesFieldCreatorMap = new HashMap<>();
		// One group and creator per certificate record, filed under the certificate code.
		for (MembCertificate membCertificate : memberCertificates) {
			BeanFieldGroup<MembCertificate> memberCertificateForm = 
					getProxy().getWebUtilityManager().createFormForBean(MembCertificate.class, membCertificate);
			FieldCreator<MembCertificate> memberCertificateFieldCreator = 
					new FieldCreator<>(MembCertificate.class, memberCertificateForm, dataSourceMap, getPresenterEventBus(),
							membCertificate, getProxy().getFieldCreatorProxyData());
			memberCertificatesFormMap.put(membCertificate.getSifraCertifikata(), memberCertificateForm);
			memberCertificatesFieldCreatorMap.put(membCertificate.getSifraCertifikata(), memberCertificateFieldCreator);
		}
		
		memberPartnerForm = getProxy().getWebUtilityManager().createFormForBean(Kupci.class, memberPartner);
		memberPartnerFieldCreator = new FieldCreator<>(Kupci.class, memberPartnerForm, dataSourceMap, getPresenterEventBus(),
				memberPartner, getProxy().getFieldCreatorProxyData());
		memberPartnerCorrespondenceFormMap = new HashMap<>();
		memberPartnerCorrespondenceFieldCreatorMap = new HashMap<>();
		// Partner correspondence is filed separately from the member's, so the same code can
		// appear in both maps without collision.
		for (KupciCorrespondence memberPartnerCorrespondence : memberPartnerCorrespondences) {
			BeanFieldGroup<KupciCorrespondence> memberPartnerCorrespondenceForm = 
					getProxy().getWebUtilityManager().createFormForBean(KupciCorrespondence.class, memberPartnerCorrespondence);
			FieldCreator<KupciCorrespondence> memberPartnerCorrespondenceFieldCreator = 
					new FieldCreator<>(KupciCorrespondence.class, memberPartnerCorrespondenceForm, dataSourceMap,
							getPresenterEventBus(), memberPartnerCorrespondence, getProxy().getFieldCreatorProxyData());
			memberPartnerCorrespondenceFormMap.put(memberPartnerCorrespondence.getVrstaCorr(), memberPartnerCorrespondenceForm);
			memberPartnerCorrespondenceFieldCreatorMap.put(memberPartnerCorrespondence.getVrstaCorr(), memberPartnerCorrespondenceFieldCreator);
		}
		
		memberChildFormList = new ArrayList<>();
		memberChildFieldCreatorList = new ArrayList<>();
		// Children keep the incoming list order; that order becomes the zero-based childIndex used
		// by the child setters and the numbering shown on screen, starting at 1.
		for (Kupci memberChild : memberChildren) {
			BeanFieldGroup<Kupci> childForm = getProxy().getWebUtilityManager().createFormForBean(Kupci.class, memberChild);
			memberChildFormList.add(childForm);
			memberChildFieldCreatorList.add(new FieldCreator<>(Kupci.class, childForm, dataSourceMap, getPresenterEventBus(),
					memberChild, getProxy().getFieldCreatorProxyData()));
		}
		
		// The boat group is built here, but its partners' groups are not: they are created later,
		// one per addInputForMemberBoatPartner call.
		memberBoatForm = getProxy().getWebUtilityManager().createFormForBean(Plovila.class, memberBoat);
		memberBoatFieldCreator = new FieldCreator<>(Plovila.class, memberBoatForm, dataSourceMap, getPresenterEventBus(),
				memberBoat, getProxy().getFieldCreatorProxyData());
		memberBoatPartnerFormList = new ArrayList<>();
		memberBoatPartnerFieldCreatorList = new ArrayList<>();
		
		// Proposer and seconder are both Kupci beans in separate groups, so their fields can be
		// rebound or disabled independently.
		proposerForm = getProxy().getWebUtilityManager().createFormForBean(Kupci.class, proposer);
		proposerFieldCreator = new FieldCreator<>(Kupci.class, proposerForm, dataSourceMap, getPresenterEventBus(),
				proposer, getProxy().getFieldCreatorProxyData());
		seconderForm = getProxy().getWebUtilityManager().createFormForBean(Kupci.class, seconder);
		seconderFieldCreator = new FieldCreator<>(Kupci.class, seconderForm, dataSourceMap, getPresenterEventBus(),
				seconder, getProxy().getFieldCreatorProxyData());
		
		// Each sponsorship bean holds the months/years and acquaintance-duration values shown next
		// to the proposer or seconder.
		proposerSponsorshipForm = getProxy().getWebUtilityManager().createFormForBean(MembSponsorship.class, proposerSponsorship);
		proposerSponsorshipFieldCreator = new FieldCreator<>(MembSponsorship.class, proposerSponsorshipForm, dataSourceMap, getPresenterEventBus(),
				proposerSponsorship, getProxy().getFieldCreatorProxyData());
		seconderSponsorshipForm = getProxy().getWebUtilityManager().createFormForBean(MembSponsorship.class, seconderSponsorship);
		seconderSponsorshipFieldCreator = new FieldCreator<>(MembSponsorship.class, seconderSponsorshipForm, dataSourceMap, getPresenterEventBus(),
				seconderSponsorship, getProxy().getFieldCreatorProxyData());
	}
	
	/**
	 * Builds the twelve tabs in a fixed order; that order defines the indices used by
	 * setSelectedTab, getLayoutIdFromTab and the event posted on tab change. Counting from 0:
	 * start 0, personal 1, business 2, communication 3, partner 4, up to proposer & seconder at
	 * 11.
	 */
	private void initLayout() {
		tabSheet = new TabSheet();
		// Fixed height, so tabs with more rows rely on the tab sheet's own scrolling rather than
		// resizing the window.
		tabSheet.setHeight(300, Sizeable.Unit.POINTS);
		tabSheet.addTab(createContentForStartData(), getProxy().getTranslation("START_NS")).setClosable(false);
		tabSheet.addTab(createContentForPersonalData(), getProxy().getTranslation("PERSONAL_A_1PM")).setClosable(false);
		tabSheet.addTab(createContentForBusinessData(), getProxy().getTranslation("BUSINESS_NS")).setClosable(false);
		tabSheet.addTab(createContentForCommunicationData(), getProxy().getTranslation("COMMUNICATION_NS")).setClosable(false);
		// The partner tab is the only Tab handle kept, since its visibility and position are
		// queried later.
		partnerTab = tabSheet.addTab(createContentForPartnersData(), getProxy().getTranslation("PARTNER_NS"));
		partnerTab.setClosable(false);
		// The caption uses the key CHILD_NP, while the content's layout id is CHILD_NS, so
		// getLayoutId reports CHILD_NS for this tab.
		tabSheet.addTab(createContentForChildrenData(), getProxy().getTranslation("CHILD_NP")).setClosable(false);
		tabSheet.addTab(createContentForNewsletterData(), getProxy().getTranslation("NEWSLETTER_NS")).setClosable(false);
		tabSheet.addTab(createContentForPreviousBoatingExperienceData(), getProxy().getTranslation("PREVIOUS_BOATING_EXPERIENCE")).setClosable(false);
		tabSheet.addTab(createContentForCurrentInformationData(), getProxy().getTranslation("CURRENT_INFORMATION")).setClosable(false);
		tabSheet.addTab(createContentForGeneralData(), getProxy().getTranslation("GENERAL_A_1ST")).setClosable(false);
		tabSheet.addTab(createContentForObligationsData(), getProxy().getTranslation("OBLIGATION_NP")).setClosable(false);
		// The caption joins two translations, but the layout id of this tab is PROPOSER alone.
		tabSheet.addTab(createContentForProposerAndSeconderData(), getProxy().getTranslation("PROPOSER")
			+ " & " + getProxy().getTranslation("SECONDER")).setClosable(false);
		
		// Back and forward buttons post their own events on the presenter bus; the view does not
		// move between tabs itself.
		backButton = new BackButton(getPresenterEventBus(), getProxy().getLocale());
		fowardButton = new ForwardButton(getPresenterEventBus(), getProxy().getLocale());
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// Both buttons are placed relative to the CANCEL button of the common button row.
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, fowardButton);
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, backButton);
		
		// Registered only after all tabs exist, so the automatic selection of the first tab while
		// tabs are added posts no event.
		tabSheet.addSelectedTabChangeListener(selectedTabChangeListener);
		
		getLayout().addComponents(tabSheet, commonButtonsLayout);
	}
	
	/**
	 * Declared as a field initializer, so it already exists when initLayout registers it and is
	 * the same instance that the add and remove methods pass.
	 */
	private TabSheet.SelectedTabChangeListener selectedTabChangeListener = new TabSheet.SelectedTabChangeListener() {
		
		@Override
		public void selectedTabChange(TabSheet.SelectedTabChangeEvent event) {
			// The selection can be null, for example with no tab selected; no event is posted
			// then, and getSelectedTabIndex is never called on a null selection.
			if (event.getTabSheet().getSelectedTab() != null){
				// The event carries no source component and only the new tab's position.
				getPresenterEventBus().post(new TabSelectionChangedEvent(
						null,
						getSelectedTabIndex()));
			}
		}
	};
	
	/**
	 * Maps the selected content component back to its Tab and returns that tab's position among
	 * all tabs, hidden ones included, so hiding the partner tab does not shift the indices of the
	 * tabs after it.
	 */
	private int getSelectedTabIndex() {
		return tabSheet.getTabPosition(tabSheet.getTab(tabSheet.getSelectedTab()));
	}
	
	/**
	 * Start tab: a 3x2 grid where row 0 reads as a sentence (label, member-type combo, lower-cased
	 * label) and row 1 holds the corporate-member label and combo.
	 */
	private TabVerticalLayout createContentForStartData() {
		TabVerticalLayout content = new TabVerticalLayout("START_NS");
		content.setSizeFull();
		content.setMargin(true);
		
		GridLayout gridLayout = new GridLayout(3, 2);
		gridLayout.setSpacing(true);
		
		Label applicationFormForLabel = new Label(getProxy().getTranslation("APPLICATION_FORM_FOR"));
		Component memberTypeCB = aplicationFormFieldCreator.createComponentByPropertyID("memberType", true);
		// The caption is cleared because the label in the neighbouring cell already acts as the
		// caption.
		memberTypeCB.setCaption(null);
		// Lower-cased so it reads as the tail of the sentence started by the first label.
		Label membershipLabel = new Label(getProxy().getTranslation("MEMBERSHIP_NS").toLowerCase());
		
		// Both corporate-member widgets are stored in fields for setCorporateMemberFieldVisible.
		corporateMemberLabel = new Label(getProxy().getTranslation("COMPANY_NS"));
		corporateMemberCB = aplicationFormFieldCreator.createComponentByPropertyID("idCorporateMember", true);
		corporateMemberCB.setCaption(null);
		
		int row = 0;
		gridLayout.addComponent(applicationFormForLabel, 0, row);
		gridLayout.addComponent(memberTypeCB, 1, row);
		gridLayout.addComponent(membershipLabel, 2, row);
		
		row++;
		gridLayout.addComponent(corporateMemberLabel, 0, row);
		gridLayout.addComponent(corporateMemberCB, 1, row);
		
		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);
		
		return content;
	}
	
	/**
	 * Personal tab: a 3x5 grid of member (Kupci) fields; the address text area spans all three
	 * columns of row 3.
	 */
	private TabVerticalLayout createContentForPersonalData() {
		TabVerticalLayout content = new TabVerticalLayout("PERSONAL_A_1PM");
		content.setSizeFull();
		content.setMargin(true);
		
		GridLayout gridLayout = new GridLayout(3, 5);
		gridLayout.setSpacing(true);
		
		Component ntitleCB = memberFieldCreator.createComponentByPropertyID("ntitle", true);
		// The cast assumes the creator returns a BasicTextField for priimek, as CustomField needs
		// one; any other type throws ClassCastException here.
		BasicTextField priimekTF = (BasicTextField) memberFieldCreator.createComponentByPropertyID("priimek", true);
		// Wraps the surname field with search and remove buttons; the id MEMBER_ID tells this
		// wrapper apart from the partner, child, boat and proposer/seconder wrappers, each built
		// with its own id.
		memberPriimekCF = new CustomField(getPresenterEventBus(), "MEMBER_ID", Kupci.class, priimekTF, true);
		Component imeTF = memberFieldCreator.createComponentByPropertyID("ime", true);
		Component citizenshipCB = memberFieldCreator.createComponentByPropertyID("citizenship", true);
		Component maritalStatusCB = memberFieldCreator.createComponentByPropertyID("maritalStatus", true);
		Component datumRojstvaDF = memberFieldCreator.createComponentByPropertyID("datumRojstva", true);
		// The intCode property is shown under the HKID_CARD_NUMBER caption key instead of its
		// default caption.
		Component hkidCardNumberTF = memberFieldCreator.createComponentByPropertyID("intCode", true);
		hkidCardNumberTF.setCaption(getProxy().getTranslation("HKID_CARD_NUMBER"));
		Component naslovTA = memberFieldCreator.createComponentByPropertyID("naslov", true);
		// Full size first gives full width; the next call then fixes the height at 50 points.
		naslovTA.setSizeFull();
		naslovTA.setHeight(50, Sizeable.Unit.POINTS);
		Component mestoTF = memberFieldCreator.createComponentByPropertyID("mesto", true);
		Component postaTF = memberFieldCreator.createComponentByPropertyID("posta", true);
		Component ndrzavaCB = memberFieldCreator.createComponentByPropertyID("ndrzava", true);
		
		int row = 0;
		gridLayout.addComponent(ntitleCB, 0, row);
		gridLayout.addComponent(memberPriimekCF, 1, row);
		gridLayout.addComponent(imeTF, 2, row);
		
		row++;
		gridLayout.addComponent(citizenshipCB, 0, row);
		gridLayout.addComponent(maritalStatusCB, 1, row);
		gridLayout.addComponent(datumRojstvaDF, 2, row);
		
		row++;
		gridLayout.addComponent(hkidCardNumberTF, 0, row);
		
		row++;
		gridLayout.addComponent(naslovTA, 0, row, 2, row);
		
		row++;
		gridLayout.addComponent(postaTF, 0, row);
		gridLayout.addComponent(mestoTF, 1, row);
		gridLayout.addComponent(ndrzavaCB, 2, row);
		
		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);
		
		return content;
	}
	
	private TabVerticalLayout createContentForBusinessData() {
		TabVerticalLayout content = new TabVerticalLayout("BUSINESS_NS");
		content.setSizeFull();
		content.setMargin(true);
		
		GridLayout gridLayout = new GridLayout(3, 5);
		gridLayout.setSpacing(true);
		
		// Most business fields come from the member's BUSINESS_ADDRESS correspondence record,
		// occupation from the member itself, and phone, fax and email each from their own
		// correspondence record.
		Component companyNameTF = memberCorrespondenceFieldCreatorMap.get(NnvrscorrType.BUSINESS_ADDRESS.getCode())
				.createComponentByPropertyID("companyName", true);
		companyNameTF.setSizeFull();
		Component occupationTF = memberFieldCreator.createComponentByPropertyID("occupation", true);
		
		Component natureOfBusinessTF = memberCorrespondenceFieldCreatorMap.get(NnvrscorrType.BUSINESS_ADDRESS.getCode())
				.createComponentByPropertyID("natureOfBusiness", true);
		natureOfBusinessTF.setSizeFull();
		
		Component naslovTF = memberCorrespondenceFieldCreatorMap.get(NnvrscorrType.BUSINESS_ADDRESS.getCode())
				.createComponentByPropertyID("naslov", true);
		naslovTF.setHeight(50, Sizeable.Unit.POINTS);
		
		Component krajTF = memberCorrespondenceFieldCreatorMap.get(NnvrscorrType.BUSINESS_ADDRESS.getCode())
				.createComponentByPropertyID("kraj", true);
		Component postaTF = memberCorrespondenceFieldCreatorMap.get(NnvrscorrType.BUSINESS_ADDRESS.getCode())
				.createComponentByPropertyID("posta", true);
		Component ndrzavaCB = memberCorrespondenceFieldCreatorMap.get(NnvrscorrType.BUSINESS_ADDRESS.getCode())
				.createComponentByPropertyID("ndrzava", true);
		
		// The telephone, fax and email records all store their value in the naslov property, so
		// each field gets an explicit caption to tell them apart.
		Component telefon1TF = memberCorrespondenceFieldCreatorMap.get(NnvrscorrType.COMPANY_TELEPHONE.getCode())
				.createComponentByPropertyID("naslov", true);
		telefon1TF.setCaption(getProxy().getTranslation("TELEPHONE_NS"));
		Component telefaxTF = memberCorrespondenceFieldCreatorMap.get(NnvrscorrType.COMPANY_FAX.getCode())
				.createComponentByPropertyID("naslov", true);
		telefaxTF.setCaption(getProxy().getTranslation("TELEFAX"));
		Component emailTF = memberCorrespondenceFieldCreatorMap.get(NnvrscorrType.COMPANY_EMAIL.getCode())
				.createComponentByPropertyID("naslov", true);
		emailTF.setCaption(getProxy().getTranslation("EMAIL_NS"));
		
		int row = 0;
		// Spans columns 0 to 1 so the company name gets a double-width cell, leaving column 2 for
		// occupation.
		gridLayout.addComponent(companyNameTF, 0, row, 1, row);
		gridLayout.addComponent(occupationTF, 2, row);
		
		row++;
		gridLayout.addComponent(natureOfBusinessTF, 0, row, 1, row);
		
		row++;
		gridLayout.addComponent(naslovTF, 0, row, 2, row);
		
		row++;
		gridLayout.addComponent(postaTF, 0, row);
		gridLayout.addComponent(krajTF, 1, row);
		gridLayout.addComponent(ndrzavaCB, 2, row);
		
		row++;
		gridLayout.addComponent(telefon1TF, 0, row);
		gridLayout.addComponent(telefaxTF, 1, row);
		gridLayout.addComponent(emailTF, 2, row);
		
		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);
		
		return content;
	}
	
	/**
	 * Communication tab: telefon1 and telefax come from the member bean, while email, mobile,
	 * social accounts and the other personal email come from correspondence records of the
	 * matching type codes.
	 */
	private TabVerticalLayout createContentForCommunicationData() {
		TabVerticalLayout content = new TabVerticalLayout("COMMUNICATION_NS");
		content.setSizeFull();
		content.setMargin(true);
		
		GridLayout gridLayout = new GridLayout(3, 5);
		gridLayout.setSpacing(true);
		
		Component emailTF = memberCorrespondenceFieldCreatorMap.get(NnvrscorrType.PERSONAL_EMAIL.getCode())
				.createComponentByPropertyID("naslov", true);
		emailTF.setCaption(getProxy().getTranslation("EMAIL_NS"));
		Component telefon1TF = memberFieldCreator.createComponentByPropertyID("telefon1", true);
		Component mobilePhoneTF = memberCorrespondenceFieldCreatorMap.get(NnvrscorrType.MOBILE_PHONE.getCode())
				.createComponentByPropertyID("naslov", true);
		mobilePhoneTF.setCaption(getProxy().getTranslation("GSM"));
		Component telefaxTF = memberFieldCreator.createComponentByPropertyID("telefax", true);
		Component facebookTF = memberCorrespondenceFieldCreatorMap.get(NnvrscorrType.FACEBOOK.getCode())
				.createComponentByPropertyID("naslov", true);
		facebookTF.setCaption(getProxy().getTranslation("FACEBOOK"));
		Component twitterTF = memberCorrespondenceFieldCreatorMap.get(NnvrscorrType.TWITTER.getCode())
				.createComponentByPropertyID("naslov", true);
		twitterTF.setCaption(getProxy().getTranslation("TWITTER"));
		Component linkedinTF = memberCorrespondenceFieldCreatorMap.get(NnvrscorrType.LINKEDIN.getCode())
				.createComponentByPropertyID("naslov", true);
		linkedinTF.setCaption(getProxy().getTranslation("LINKEDIN"));
		Component whatsappTF = memberCorrespondenceFieldCreatorMap.get(NnvrscorrType.WHATSAPP.getCode())
				.createComponentByPropertyID("naslov", true);
		whatsappTF.setCaption(getProxy().getTranslation("WHATSAPP"));
		
		// Both preference option groups belong to the ApplicationForm bean, not to a
		// correspondence record.
		Component preferredMailAddressOG = aplicationFormFieldCreator.createComponentByPropertyID("preferredMailAddress", true);
		Component preferredEmailAddressesOG = aplicationFormFieldCreator.createComponentByPropertyID("preferredEmailAddresses", true);
		Component otherPersonalEmailTF = memberCorrespondenceFieldCreatorMap.get(NnvrscorrType.OTHER_PERSONAL_EMAIL.getCode())
				.createComponentByPropertyID("naslov", true);
		// Caption removed; the field sits in column 1 of the last row, directly under the
		// preferred-email option group in the row above.
		otherPersonalEmailTF.setCaption(null);
		
		
		int row = 0;
		gridLayout.addComponent(emailTF, 0, row);
		gridLayout.addComponent(telefon1TF, 1, row);
		gridLayout.addComponent(mobilePhoneTF, 2, row);
		
		row++;
		gridLayout.addComponent(telefaxTF, 0, row);
		gridLayout.addComponent(facebookTF, 1, row);
		gridLayout.addComponent(twitterTF, 2, row);
		
		row++;
		gridLayout.addComponent(linkedinTF, 0, row);
		gridLayout.addComponent(whatsappTF, 1, row);
		
		row++;
		gridLayout.addComponent(preferredMailAddressOG, 0, row);
		gridLayout.addComponent(preferredEmailAddressesOG, 1, row);
		
		row++;
		gridLayout.addComponent(otherPersonalEmailTF, 1, row);
		
		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);
		
		return content;
	}
	
	/**
	 * Partner tab: a 3x6 grid mixing partner (Kupci) fields with the partner's business-address,
	 * telephone, fax and email correspondence records.
	 */
	private TabVerticalLayout createContentForPartnersData() {
		TabVerticalLayout content = new TabVerticalLayout("PARTNER_NS");
		content.setSizeFull();
		content.setMargin(true);
		
		GridLayout gridLayout = new GridLayout(3, 6);
		gridLayout.setSpacing(true);
		
		BasicTextField priimekTF = (BasicTextField) memberPartnerFieldCreator.createComponentByPropertyID("priimek", true);
		// Uses its own id, MEMBER_PARTNER_ID, so its events are kept apart from the member's
		// surname wrapper.
		CustomField priimekCF = new CustomField(getPresenterEventBus(), "MEMBER_PARTNER_ID", Kupci.class, priimekTF, true);
		memberPartnerCompanyPriimekCF = priimekCF;
		Component imeTF = memberPartnerFieldCreator.createComponentByPropertyID("ime", true);
		Component datumRojstvaDF = memberPartnerFieldCreator.createComponentByPropertyID("datumRojstva", true);
		Component companyNameTF = memberPartnerCorrespondenceFieldCreatorMap.get(NnvrscorrType.BUSINESS_ADDRESS.getCode())
				.createComponentByPropertyID("companyName", true);
		companyNameTF.setSizeFull();
		// Full width but held to a single-line height of 18 points.
		companyNameTF.setHeight(18, Sizeable.Unit.POINTS);
		
		Component natureOfBusinessTF = memberPartnerCorrespondenceFieldCreatorMap.get(NnvrscorrType.BUSINESS_ADDRESS.getCode())
				.createComponentByPropertyID("natureOfBusiness", true);
		natureOfBusinessTF.setSizeFull();
		
		// The sameCompanyAsPartner checkbox is bound in the partner's Kupci group, which is why
		// its setters fetch it from memberPartnerForm.
		Component sameCompanyAsPartnerCB = memberPartnerFieldCreator.createComponentByPropertyID("sameCompanyAsPartner", true);
		Component occupationTF = memberPartnerFieldCreator.createComponentByPropertyID("occupation", true);
		
		Component naslovTF = memberPartnerCorrespondenceFieldCreatorMap.get(NnvrscorrType.BUSINESS_ADDRESS.getCode())
				.createComponentByPropertyID("naslov", true);
		naslovTF.setHeight(50, Sizeable.Unit.POINTS);
		
		Component krajTF = memberPartnerCorrespondenceFieldCreatorMap.get(NnvrscorrType.BUSINESS_ADDRESS.getCode())
				.createComponentByPropertyID("kraj", true);
		Component postaTF = memberPartnerCorrespondenceFieldCreatorMap.get(NnvrscorrType.BUSINESS_ADDRESS.getCode())
				.createComponentByPropertyID("posta", true);
		Component ndrzavaCB = memberPartnerCorrespondenceFieldCreatorMap.get(NnvrscorrType.BUSINESS_ADDRESS.getCode())
				.createComponentByPropertyID("ndrzava", true);
		
		Component telefon1TF = memberPartnerCorrespondenceFieldCreatorMap.get(NnvrscorrType.COMPANY_TELEPHONE.getCode())
				.createComponentByPropertyID("naslov", true);
		telefon1TF.setCaption(getProxy().getTranslation("TELEPHONE_NS"));
		Component telefaxTF = memberPartnerCorrespondenceFieldCreatorMap.get(NnvrscorrType.COMPANY_FAX.getCode())
				.createComponentByPropertyID("naslov", true);
		telefaxTF.setCaption(getProxy().getTranslation("TELEFAX"));
		Component emailTF = memberPartnerCorrespondenceFieldCreatorMap.get(NnvrscorrType.COMPANY_EMAIL.getCode())
				.createComponentByPropertyID("naslov", true);
		emailTF.setCaption(getProxy().getTranslation("EMAIL_NS"));
		
		int row = 0;
		gridLayout.addComponent(priimekCF, 0, row);
		gridLayout.addComponent(imeTF, 1, row);
		gridLayout.addComponent(datumRojstvaDF, 2, row);
		
		row++;
		gridLayout.addComponent(companyNameTF, 0, row, 1, row);
		gridLayout.addComponent(sameCompanyAsPartnerCB, 2, row);
		
		row++;
		gridLayout.addComponent(natureOfBusinessTF, 0, row, 1, row);
		gridLayout.addComponent(occupationTF, 2, row);
		
		row++;
		gridLayout.addComponent(naslovTF, 0, row, 2, row);
		
		row++;
		gridLayout.addComponent(postaTF, 0, row);
		gridLayout.addComponent(krajTF, 1, row);
		gridLayout.addComponent(ndrzavaCB, 2, row);
		
		row++;
		gridLayout.addComponent(telefon1TF, 0, row);
		gridLayout.addComponent(telefaxTF, 1, row);
		gridLayout.addComponent(emailTF, 2, row);
		
		// Bottom-aligned so the checkbox lines up with the input line of the captioned
		// company-name field beside it.
		gridLayout.setComponentAlignment(sameCompanyAsPartnerCB, Alignment.BOTTOM_LEFT);
		
		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);
		
		return content;
	}
	
	/**
	 * Children tab: one grid per existing child, numbered from 1, then the add/remove buttons,
	 * then the signing-rights checkbox. The content id is CHILD_NS.
	 */
	private TabVerticalLayout createContentForChildrenData() {
		TabVerticalLayout content = new TabVerticalLayout("CHILD_NS");
		content.setSpacing(true);
		content.setMargin(true);
		content.setSizeFull();
		
		childrenContent = new VerticalLayout();
		childrenContent.setSpacing(true);
		
		int childNum = 1;
		for (FieldCreator<Kupci> childFieldCreator : memberChildFieldCreatorList) {
			GridLayout childLayout = createInputLayoutForChild(childFieldCreator, childNum);
			childrenContent.addComponent(childLayout);
			childrenContent.setComponentAlignment(childLayout, Alignment.MIDDLE_CENTER);
			childNum++;
		}
		
		// The buttons only post AddNewChildEvent and RemoveChildEvent; the presenter then calls
		// addInputForAnotherMemberChild or removeLastMemberChildInput to change the layout.
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		InsertButton addNewChildButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_ANOTHER_CHILD"),
				new YachtClubEvents.AddNewChildEvent());
		removeChildButton = new DeleteButton(getPresenterEventBus(), getProxy().getTranslation("REMOVE_CHILD"),
				new YachtClubEvents.RemoveChildEvent());
		buttonsLayout.addComponents(addNewChildButton, removeChildButton);
		childrenContent.addComponent(buttonsLayout);
		childrenContent.setComponentAlignment(buttonsLayout, Alignment.MIDDLE_CENTER);
		
		// Cast because the label text is replaced later through CustomCheckBox.setLabelValue.
		childrenOverNYearsHaveMembCardCB = (CustomCheckBox) aplicationFormFieldCreator.createComponentByPropertyID("childrenSigningRights", true);
		childrenContent.addComponent(childrenOverNYearsHaveMembCardCB);
		childrenContent.setComponentAlignment(childrenOverNYearsHaveMembCardCB, Alignment.MIDDLE_CENTER);
		
		content.addComponent(childrenContent);
		content.setComponentAlignment(childrenContent, Alignment.MIDDLE_CENTER);
		
		return content;
	}
	
	/**
	 * Newsletter tab: a single activities-mail option group aligned to the top.
	 */
	private TabVerticalLayout createContentForNewsletterData() {
		TabVerticalLayout content = new TabVerticalLayout("NEWSLETTER_NS");
		content.setSizeFull();
		content.setMargin(true);
		
		GridLayout gridLayout = new GridLayout(1, 1);
		gridLayout.setSpacing(true);
		
		Component activitiesMailOG = aplicationFormFieldCreator.createComponentByPropertyID("activitiesMail", true);
		
		int row = 0;
		gridLayout.addComponent(activitiesMailOG, 0, row);
		
		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.TOP_CENTER);
		
		return content;
	}
	
	/**
	 * Builds one child's 3x3 grid captioned with the translated CHILD_NS plus the number, for
	 * example "... 2" for the second child.
	 */
	private GridLayout createInputLayoutForChild(FieldCreator<Kupci> memberChildFieldCreator, int childNum) {
		GridLayout memberChildrenLayout = new GridLayout(3, 3);
		memberChildrenLayout.setCaption(getProxy().getTranslation("CHILD_NS") + " " + childNum);
		memberChildrenLayout.setSpacing(true);
		
		BasicTextField priimekTF = (BasicTextField) memberChildFieldCreator.createComponentByPropertyID("priimek", true);
		// The id is suffixed with the child number, for example MEMBER_CHILD_ID2, so each child's
		// surname wrapper has its own id.
		CustomField priimekCF = new CustomField(getPresenterEventBus(), "MEMBER_CHILD_ID"+childNum, Kupci.class, priimekTF, true);
		Component imeTF = memberChildFieldCreator.createComponentByPropertyID("ime", true);
		Component datumRojstvaDF = memberChildFieldCreator.createComponentByPropertyID("datumRojstva", true);
		Component certificatesHeldTF = memberChildFieldCreator.createComponentByPropertyID("certificateHeld", true);
		Component citizenshipCB = memberChildFieldCreator.createComponentByPropertyID("citizenship", true);
		Component schoolTF = memberChildFieldCreator.createComponentByPropertyID("school", true);

		// Added without coordinates, so the grid fills row by row: surname, first name and birth
		// date in row 0, certificate, citizenship and school in row 1, and row 2 stays empty.
		memberChildrenLayout.addComponents(priimekCF, imeTF, datumRojstvaDF, certificatesHeldTF, citizenshipCB, schoolTF);
		
		return memberChildrenLayout;
	}
	
	/**
	 * Previous-boating tab: one column of full-width rows in a grid fixed at 390 points wide.
	 */
	private TabVerticalLayout createContentForPreviousBoatingExperienceData() {
		TabVerticalLayout content = new TabVerticalLayout("PREVIOUS_BOATING_EXPERIENCE");
		content.setSizeFull();
		content.setMargin(true);
		
		GridLayout gridLayout = new GridLayout(3, 7);
		gridLayout.setWidth(390, Sizeable.Unit.POINTS);
		gridLayout.setSpacing(true);
		
		Component boatExperienceTA = aplicationFormFieldCreator.createComponentByPropertyID("boatExperience", true);
		boatExperienceTA.setHeight(50, Sizeable.Unit.POINTS);
		
		Component otherYcMemberCB = aplicationFormFieldCreator.createComponentByPropertyID("otherYcMember", true);
		// Stored so the presenter can hide the boat-club row, for instance when the other-club
		// checkbox above it is cleared.
		memberAnotherBoatClubContent = createMmberAnotherBoatClubContent();
		
		Component waterSportsTA = aplicationFormFieldCreator.createComponentByPropertyID("waterSports", true);
		waterSportsTA.setHeight(50, Sizeable.Unit.POINTS);
		
		Component membershipCertificatesOG = aplicationFormFieldCreator.createComponentByPropertyID("regularMembCertificates", true);
		// The free-text certificate name comes from the OTHER_REGULAR certificate record and sits
		// under the certificate option group.
		Component otherRegularCertificateNameTF = memberCertificatesFieldCreatorMap.get(NncertificateType.OTHER_REGULAR.getCode())
				.createComponentByPropertyID("imeCertifikata", true);
		otherRegularCertificateNameTF.setCaption(null);
		
		int row = 0;
		gridLayout.addComponent(boatExperienceTA, 0, row, 2, row);
		
		row++;
		gridLayout.addComponent(otherYcMemberCB, 0, row, 2, row);
		
		row++;
		gridLayout.addComponent(memberAnotherBoatClubContent, 0, row, 2, row);
		
		row++;
		gridLayout.addComponent(waterSportsTA, 0, row, 2, row);
		
		row++;
		gridLayout.addComponent(membershipCertificatesOG, 0, row, 2, row);
		
		row++;
		gridLayout.addComponent(otherRegularCertificateNameTF, 0, row, 2, row);
		
		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);
		
		return content;
	}
	
	/**
	 * Places the boat-club option group next to the OTHER_BOAT_CLUB record's name field; both
	 * captions are cleared so the pair reads as one line.
	 */
	private HorizontalLayout createMmberAnotherBoatClubContent() {
		HorizontalLayout layout = new HorizontalLayout();
		layout.setSpacing(true);
		
		Component boatClubMembershipOG = aplicationFormFieldCreator.createComponentByPropertyID("boatClubMembership", true);
		boatClubMembershipOG.setCaption(null);
		Component otherBoatClubNameTF = memberClubsFieldCreatorMap.get(NnclubType.OTHER_BOAT_CLUB.getCode())
				.createComponentByPropertyID("imeKluba", true);
		otherBoatClubNameTF.setCaption(null);
		
		layout.addComponents(boatClubMembershipOG, otherBoatClubNameTF);
		
		return layout;
	}
	
	/**
	 * Current-information tab: a 2x4 grid of club and marina questions, followed by the boat grid
	 * below it in the same tab.
	 */
	private TabVerticalLayout createContentForCurrentInformationData() {
		TabVerticalLayout content = new TabVerticalLayout("CURRENT_INFORMATION");
		content.setSizeFull();
		content.setMargin(true);
		
		GridLayout gridLayout = new GridLayout(2, 4);
		gridLayout.setSpacing(true);
		
		// The checkbox and name field both come from the OTHER_UNKNOWN club record; its label text
		// is set from a translation rather than left at the default.
		CustomCheckBox otherUnknownClubCB = (CustomCheckBox) memberClubsFieldCreatorMap.get(NnclubType.OTHER_UNKNOWN.getCode())
				.createComponentByPropertyID("clan", true);
		otherUnknownClubCB.setLabelValue(getProxy().getTranslation("I_AM_MEMBER_OF_OTHER_CLUBS_IN_HONG_KONG"));
		Component otherUnknownClubNameTF = memberClubsFieldCreatorMap.get(NnclubType.OTHER_UNKNOWN.getCode())
				.createComponentByPropertyID("imeKluba", true);
				
		Component clubCommitteeCB = aplicationFormFieldCreator.createComponentByPropertyID("clubComitee", true);
		Component clubComiteeNameTF = aplicationFormFieldCreator.createComponentByPropertyID("clubComiteeName", true);
		Component useMarinaCB = aplicationFormFieldCreator.createComponentByPropertyID("useMarina", true);
		Component hasBoatCB = aplicationFormFieldCreator.createComponentByPropertyID("hasBoat", true);
		
		int row = 0;
		gridLayout.addComponent(otherUnknownClubCB, 0, row);
		gridLayout.addComponent(otherUnknownClubNameTF, 1, row);
		
		row++;
		gridLayout.addComponent(clubCommitteeCB, 0, row);
		gridLayout.addComponent(clubComiteeNameTF, 1, row);
		
		row++;
		gridLayout.addComponent(useMarinaCB, 0, row);
		
		row++;
		gridLayout.addComponent(hasBoatCB, 0, row);
		
		gridLayout.setComponentAlignment(otherUnknownClubCB, Alignment.BOTTOM_LEFT);
		gridLayout.setComponentAlignment(clubCommitteeCB, Alignment.BOTTOM_LEFT);
		
		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);
		
		// The boat grid is stored in a field because partners and the dual-measure length
		// component are added into it later.
		memberBoatContent = createMemberBoatContent();
		content.addComponent(memberBoatContent);
		content.setComponentAlignment(memberBoatContent, Alignment.MIDDLE_CENTER);
		
		return content;
	}
	
	/**
	 * Boat grid, 3x3: row 0 holds name, type and length; row 1 only the flag; row 2 holds sole
	 * owner, partner count and the partners-are-members checkbox.
	 */
	private GridLayout createMemberBoatContent() {
		GridLayout gridLayout = new GridLayout(3, 3);
		gridLayout.setSpacing(true);
		
		BasicTextField imeTF = (BasicTextField) memberBoatFieldCreator.createComponentByPropertyID("ime", true);
		imeTF.setCaption(getProxy().getTranslation("BOAT_NAME"));
		// Unlike the person wrappers, this one is typed with Plovila.class and the id
		// MEMBER_BOAT_ID.
		CustomField imeCF = new CustomField(getPresenterEventBus(), "MEMBER_BOAT_ID", Plovila.class, imeTF, true);
		Component ntipCB = memberBoatFieldCreator.createComponentByPropertyID("ntip", true);
		Component dolzinaTF = memberBoatFieldCreator.createComponentByPropertyID("dolzina", true);
		Component nastavaCB = memberBoatFieldCreator.createComponentByPropertyID("nzastava", true);
		// Ownership fields are bound to the ApplicationForm bean, not to the boat bean, even
		// though they share the boat grid.
		Component soleOwnerCB = aplicationFormFieldCreator.createComponentByPropertyID("soleOwner", true);
		Component nPartnersTF = aplicationFormFieldCreator.createComponentByPropertyID("NPartners", true);
		partnersHhycMembersCB = (CustomCheckBox) aplicationFormFieldCreator.createComponentByPropertyID("partnersHhycMembers", true);
		
		int row = 0;
		gridLayout.addComponent(imeCF, 0, row);
		gridLayout.addComponent(ntipCB, 1, row);
		gridLayout.addComponent(dolzinaTF, 2, row);
		
		row++;
		gridLayout.addComponent(nastavaCB, 0, row);
		
		row++;
		gridLayout.addComponent(soleOwnerCB, 0, row);
		gridLayout.addComponent(nPartnersTF, 1, row);
		gridLayout.addComponent(partnersHhycMembersCB, 2, row);
		
		// Bottom-aligned so the checkboxes line up with the captioned NPartners text field in the
		// same row.
		gridLayout.setComponentAlignment(soleOwnerCB, Alignment.BOTTOM_LEFT);
		gridLayout.setComponentAlignment(partnersHhycMembersCB, Alignment.BOTTOM_LEFT);
		
		return gridLayout;
	}
	
	/**
	 * General tab: three 50-point text areas stacked in a full-size single-column grid.
	 */
	private TabVerticalLayout createContentForGeneralData() {
		TabVerticalLayout content = new TabVerticalLayout("GENERAL_A_1ST");
		content.setSizeFull();
		content.setMargin(true);
		
		GridLayout gridLayout = new GridLayout(1, 3);
		gridLayout.setSizeFull();
		gridLayout.setSpacing(true);
		
		Component reasonJoinTA = aplicationFormFieldCreator.createComponentByPropertyID("reasonJoin", true);
		reasonJoinTA.setHeight(50, Sizeable.Unit.POINTS);
		
		Component assistClubTA = aplicationFormFieldCreator.createComponentByPropertyID("assistClub", true);
		assistClubTA.setHeight(50, Sizeable.Unit.POINTS);
		
		Component supportClubTA = aplicationFormFieldCreator.createComponentByPropertyID("supportClub", true);
		supportClubTA.setHeight(50, Sizeable.Unit.POINTS);
		
		int row = 0;
		gridLayout.addComponent(reasonJoinTA, 0, row);
		
		row++;
		gridLayout.addComponent(assistClubTA, 0, row);
		
		row++;
		gridLayout.addComponent(supportClubTA, 0, row);
		
		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);
		
		return content;
	}
	
	/**
	 * Obligations tab: a single option group aligned to the top.
	 */
	private TabVerticalLayout createContentForObligationsData() {
		TabVerticalLayout content = new TabVerticalLayout("OBLIGATION_NP");
		content.setSizeFull();
		content.setMargin(true);
		
		GridLayout gridLayout = new GridLayout(1, 1);
		gridLayout.setSpacing(true);
		
		Component membershipObligationsOG = aplicationFormFieldCreator.createComponentByPropertyID("membershipObligations", true);
		
		int row = 0;
		gridLayout.addComponent(membershipObligationsOG, 0, row);
		
		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.TOP_CENTER);
		
		return content;
	}
	
	/**
	 * Stacks the proposer grid above the seconder grid; the tab's layout id is PROPOSER.
	 */
	private TabVerticalLayout createContentForProposerAndSeconderData() {
		TabVerticalLayout content = new TabVerticalLayout("PROPOSER");
		content.setSizeFull();
		content.setMargin(true);
		
		GridLayout proposerLayout = createProposerLayout();
		content.addComponent(proposerLayout);
		content.setComponentAlignment(proposerLayout, Alignment.MIDDLE_CENTER);
		
		GridLayout seconderLayout = createSeconderLayout();
		content.addComponent(seconderLayout);
		content.setComponentAlignment(seconderLayout, Alignment.MIDDLE_CENTER);
		
		return content;
	}
	
	/**
	 * Proposer grid, 3x2: row 0 holds surname wrapper, first name and member id; row 1 holds a
	 * sentence-like row with the known-for label, months, years and the duration option group.
	 */
	private GridLayout createProposerLayout() {
		GridLayout proposerLayout = new GridLayout(3, 2);
		proposerLayout.setCaption(getProxy().getTranslation("PROPOSER"));
		proposerLayout.setSpacing(true);
		
		BasicTextField proposerPriimekTF = (BasicTextField) proposerFieldCreator.createComponentByPropertyID("priimek", true);
		// The wrapper is typed with VKupciPlovila.class while the text field itself comes from the
		// Kupci proposer group.
		CustomField proposerPriimekCF = new CustomField(getPresenterEventBus(), "MEMBER_PROPOSER_ID", VKupciPlovila.class, proposerPriimekTF, true);
		Component proposerImeTF = proposerFieldCreator.createComponentByPropertyID("ime", true);
		Component proposerIdMemberTF = proposerFieldCreator.createComponentByPropertyID("idMember", true);
		
		int row = 0;
		proposerLayout.addComponent(proposerPriimekCF, 0, row);
		proposerLayout.addComponent(proposerImeTF, 1, row);
		proposerLayout.addComponent(proposerIdMemberTF, 2, row);
		
		HorizontalLayout proposerSubLayout = new HorizontalLayout();
		proposerSubLayout.setSpacing(true);
		Label proposerKnownForLabel = new Label(getProxy().getTranslation("I_HAVE_KNOWN_THE_CANDIDATE_FOR"));
		Component proposerSponsorshipNMonthsTF = proposerSponsorshipFieldCreator.createComponentByPropertyID("NMonths", true);
		// Captions are cleared on months, years and duration so the row reads as one sentence
		// after the label.
		proposerSponsorshipNMonthsTF.setCaption(null);
		Component proposerSponsorshipNYearsTF = proposerSponsorshipFieldCreator.createComponentByPropertyID("NYears", true);
		proposerSponsorshipNYearsTF.setCaption(null);
		BasicOptionGroup proposerSponsorshipAcquaintanceDurationOG = (BasicOptionGroup) proposerSponsorshipFieldCreator.createComponentByPropertyID("acquaintanceDuration", true);
		proposerSponsorshipAcquaintanceDurationOG.setCaption(null);
		// A change of duration is reported to the presenter, which can then show the months or
		// years field through the sponsorship setters.
		proposerSponsorshipAcquaintanceDurationOG.addValueChangeListener(proposerAcquaintanceDurationListener);
		
		proposerSubLayout.addComponents(proposerKnownForLabel,
										proposerSponsorshipNMonthsTF,
										proposerSponsorshipNYearsTF,
										proposerSponsorshipAcquaintanceDurationOG);
		
		row++;
		proposerLayout.addComponent(proposerSubLayout, 0, row, 2, row);
		
		return proposerLayout;
	}
	
	/**
	 * Field initializer, so the listener exists before init can run; the event carries no data, so
	 * its handler has to read the chosen duration itself.
	 */
	private Property.ValueChangeListener proposerAcquaintanceDurationListener = new Property.ValueChangeListener() {
		
		@Override
		public void valueChange(Property.ValueChangeEvent event) {
			getPresenterEventBus().post(new YachtClubEvents.ProposerAcquaintanceDurationChangedEvent());
		}
	};
	
	/**
	 * Mirror of createProposerLayout for the seconder, using the seconder groups and the id
	 * MEMBER_SECONDER_ID.
	 */
	private GridLayout createSeconderLayout() {
		GridLayout seconderLayout = new GridLayout(3, 2);
		seconderLayout.setCaption(getProxy().getTranslation("SECONDER"));
		seconderLayout.setSpacing(true);
		
		BasicTextField seconderPriimekTF = (BasicTextField) seconderFieldCreator.createComponentByPropertyID("priimek", true);
		CustomField seconderPriimekCF = new CustomField(getPresenterEventBus(), "MEMBER_SECONDER_ID", VKupciPlovila.class, seconderPriimekTF, true);
		Component seconderImeTF = seconderFieldCreator.createComponentByPropertyID("ime", true);
		Component seconderIdMemberTF = seconderFieldCreator.createComponentByPropertyID("idMember", true);
		
		int row = 0;
		seconderLayout.addComponent(seconderPriimekCF, 0, row);
		seconderLayout.addComponent(seconderImeTF, 1, row);
		seconderLayout.addComponent(seconderIdMemberTF, 2, row);
		
		HorizontalLayout seconderSubLayout = new HorizontalLayout();
		seconderSubLayout.setSpacing(true);
		Label seconderKnownForLabel = new Label(getProxy().getTranslation("I_HAVE_KNOWN_THE_CANDIDATE_FOR"));
		Component seconderSponsorshipNMonthsTF = seconderSponsorshipFieldCreator.createComponentByPropertyID("NMonths", true);
		seconderSponsorshipNMonthsTF.setCaption(null);
		Component seconderSponsorshipNYearsTF = seconderSponsorshipFieldCreator.createComponentByPropertyID("NYears", true);
		seconderSponsorshipNYearsTF.setCaption(null);
		BasicOptionGroup seconderSponsorshipAcquaintanceDurationOG = (BasicOptionGroup) seconderSponsorshipFieldCreator.createComponentByPropertyID("acquaintanceDuration", true);
		seconderSponsorshipAcquaintanceDurationOG.setCaption(null);
		seconderSponsorshipAcquaintanceDurationOG.addValueChangeListener(seconderAcquaintanceDurationListener);
		
		seconderSubLayout.addComponents(seconderKnownForLabel,
										seconderSponsorshipNMonthsTF,
										seconderSponsorshipNYearsTF,
										seconderSponsorshipAcquaintanceDurationOG);
		
		row++;
		seconderLayout.addComponent(seconderSubLayout, 0, row, 2, row);
		
		return seconderLayout;
	}
	
	/**
	 * Same pattern as the proposer listener, posting the seconder-specific event instead.
	 */
	private Property.ValueChangeListener seconderAcquaintanceDurationListener = new Property.ValueChangeListener() {
		
		@Override
		public void valueChange(Property.ValueChangeEvent event) {
			getPresenterEventBus().post(new YachtClubEvents.SeconderAcquaintanceDurationChangedEvent());
		}
	};
	
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showYesNoQuestionDialog(String message, String senderID) {
		getProxy().getWindowManager().showDialog(getPresenterEventBus(), DialogType.YES_NO, Severity.QUESTION, message, true, senderID);	
	}

	@Override
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public boolean isInputValid() {
		return memberForm.isValid();
	}
	
	@Override
	public void setUriFragment(String uriFragment) {
		Page.getCurrent().setUriFragment(uriFragment);
	}

	@Override
	public void removeSelectedTabChangeListener() {
		tabSheet.removeSelectedTabChangeListener(selectedTabChangeListener);
	}

	@Override
	public void addSelectedTabChangeListener() {
		tabSheet.addSelectedTabChangeListener(selectedTabChangeListener);
	}
	
	@Override
	public void setBackButtonVisible(boolean visible) {
		backButton.setVisible(visible);
	}
	
	@Override
	public void setForwardButtonVisible(boolean visible) {
		fowardButton.setVisible(visible);
	}
	
	@Override
	public void setConfirmButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CONFIRM).setVisible(visible);
	}
	
	@Override
	public void setSelectedTab(int tabIndex) {
		tabSheet.setSelectedTab(tabIndex);
	}

	@Override
	public Integer getNumberOfTabs() {
		return tabSheet.getComponentCount();
	}

	@Override
	public String getLayoutIdFromCurrentlySelectedTab() {
		return ((TabVerticalLayout) tabSheet.getSelectedTab()).getLayoutId();
	}
	
	@Override
	public String getLayoutIdFromTab(int tabIndex) {
		return ((TabVerticalLayout) tabSheet.getTab(tabIndex).getComponent()).getLayoutId();
	}
	
	@Override
	public Integer getPartnerTabPosition() {
		return tabSheet.getTabPosition(partnerTab);
	}
	
	@Override
	public void setPartnerTabVisible(boolean visible) {
		partnerTab.setVisible(visible);
	}
	
	@Override
	public boolean isPartnerTabVisible() {
		return partnerTab.isVisible();
	}
	
	@Override
	public void setCorporateMemberFieldVisible(boolean visible) {
		corporateMemberLabel.setVisible(visible);
		corporateMemberCB.setVisible(visible);
	}

	@Override
	public void setApplicationFormMemberTypeFieldEnabled(boolean enabled) {
		applicationFormForm.getField("memberType").setEnabled(enabled);
		
	}
	
	@Override
	public void setMemberFormDataSource(Kupci member) {
		memberForm.setItemDataSource(member);
	}
	
	@Override
	public void setMemberPersonalEmailDataSource(KupciCorrespondence memberCorrespondence) {
		memberCorrespondenceFormMap.get(NnvrscorrType.PERSONAL_EMAIL.getCode()).setItemDataSource(memberCorrespondence);
	}
	
	@Override
	public void setMemberFacebookDataSource(KupciCorrespondence memberCorrespondence) {
		memberCorrespondenceFormMap.get(NnvrscorrType.FACEBOOK.getCode()).setItemDataSource(memberCorrespondence);
	}
	
	@Override
	public void setMemberTwitterDataSource(KupciCorrespondence memberCorrespondence) {
		memberCorrespondenceFormMap.get(NnvrscorrType.TWITTER.getCode()).setItemDataSource(memberCorrespondence);
	}
	
	@Override
	public void setMemberLinkedinDataSource(KupciCorrespondence memberCorrespondence) {
		memberCorrespondenceFormMap.get(NnvrscorrType.LINKEDIN.getCode()).setItemDataSource(memberCorrespondence);
	}
	
	@Override
	public void setMemberWhatsappDataSource(KupciCorrespondence memberCorrespondence) {
		memberCorrespondenceFormMap.get(NnvrscorrType.WHATSAPP.getCode()).setItemDataSource(memberCorrespondence);
	}
	
	@Override
	public void setMemberBusinessAddressDataSource(KupciCorrespondence memberCorrespondence) {
		memberCorrespondenceFormMap.get(NnvrscorrType.BUSINESS_ADDRESS.getCode()).setItemDataSource(memberCorrespondence);
	}
	
	@Override
	public void setMemberCompanyEmailDataSource(KupciCorrespondence memberCorrespondence) {
		memberCorrespondenceFormMap.get(NnvrscorrType.COMPANY_EMAIL.getCode()).setItemDataSource(memberCorrespondence);
	}
	
	@Override
	public void setMemberCompanyTelephoneDataSource(KupciCorrespondence memberCorrespondence) {
		memberCorrespondenceFormMap.get(NnvrscorrType.COMPANY_TELEPHONE.getCode()).setItemDataSource(memberCorrespondence);
	}
	
	@Override
	public void setMemberCompanyFaxDataSource(KupciCorrespondence memberCorrespondence) {
		memberCorrespondenceFormMap.get(NnvrscorrType.COMPANY_FAX.getCode()).setItemDataSource(memberCorrespondence);
	}
	
	@Override
	public void setMemberFieldsEnabled(boolean enabled) {
		for (Field<?> field : memberForm.getFields()) {
			field.setEnabled(enabled);
		}
	}
	
	@Override
	public void setMemberCorrespondenceFieldsEnabled(boolean enabled) {
		// Covers every member correspondence group, including records whose fields no tab shows.
		for (BeanFieldGroup<KupciCorrespondence> memberCorrespondenceForm : memberCorrespondenceFormMap.values()) {
			for (Field<?> field : memberCorrespondenceForm.getFields()) {
				field.setEnabled(enabled);
			}
		}
	}
	
	@Override
	public void setMemberPriimekSearchButtonEnabled(boolean enabled) {
		memberPriimekCF.getSearchButton().setEnabled(enabled);
	}
	
	@Override
	public void setMemberPriimekRemoveButtonEnabled(boolean enabled) {
		memberPriimekCF.getRemoveButton().setEnabled(enabled);
	}
	
	@Override
	public void setMemberPartnerFormDataSource(Kupci memberPartner) {
		memberPartnerForm.setItemDataSource(memberPartner);
	}
	
	@Override
	public void setMemberPartnerFieldsEnabled(boolean enabled) {
		for (Field<?> field : memberPartnerForm.getFields()) {
			field.setEnabled(enabled);
		}
	}
	
	@Override
	public void setMemberPartnerBusinessAddressDataSource(KupciCorrespondence memberPartnerCorrespondence) {
		memberPartnerCorrespondenceFormMap.get(NnvrscorrType.BUSINESS_ADDRESS.getCode()).setItemDataSource(memberPartnerCorrespondence);
	}
	
	@Override
	public void setMemberPartnerCompanyEmailDataSource(KupciCorrespondence memberPartnerCorrespondence) {
		memberPartnerCorrespondenceFormMap.get(NnvrscorrType.COMPANY_EMAIL.getCode()).setItemDataSource(memberPartnerCorrespondence);
	}
	
	@Override
	public void setMemberPartnerCompanyTelephoneDataSource(KupciCorrespondence memberPartnerCorrespondence) {
		memberPartnerCorrespondenceFormMap.get(NnvrscorrType.COMPANY_TELEPHONE.getCode()).setItemDataSource(memberPartnerCorrespondence);
	}
	
	@Override
	public void setMemberPartnerCompanyFaxDataSource(KupciCorrespondence memberPartnerCorrespondence) {
		memberPartnerCorrespondenceFormMap.get(NnvrscorrType.COMPANY_FAX.getCode()).setItemDataSource(memberPartnerCorrespondence);
	}
	
	@Override
	public void setMemberPartnerCorrespondenceFieldsEnabled(boolean enabled) {
		for (BeanFieldGroup<KupciCorrespondence> memberPartnerCompanyCorrespondenceForm : memberPartnerCorrespondenceFormMap.values()) {
			for (Field<?> field : memberPartnerCompanyCorrespondenceForm.getFields()) {
				field.setEnabled(enabled);
			}
		}
	}
	
	@Override
	public void setMemberPartnerSameCompanyAsPartnerFieldEnabled(boolean enabled) {
		memberPartnerForm.getField("sameCompanyAsPartner").setEnabled(enabled);
	}
	
	@Override
	public void setMemberPartnerSameCompanyAsPartnerFieldValue(Boolean value) {
		((BasicCheckBox) memberPartnerForm.getField("sameCompanyAsPartner")).setValue(value);
	}
	
	@Override
	public void setMemberPartnerCompanyPriimekSearchButtonEnabled(boolean enabled) {
		memberPartnerCompanyPriimekCF.getSearchButton().setEnabled(enabled);
	}
	
	@Override
	public void setMemberPartnerCompanyPriimekRemoveButtonEnabled(boolean enabled) {
		memberPartnerCompanyPriimekCF.getRemoveButton().setEnabled(enabled);
	}
	
	@Override
	public void setMemberChildFormDataSource(Kupci memberChild, int childIndex) {
		memberChildFormList.get(childIndex).setItemDataSource(memberChild);
	}
	
	@Override
	public void setMemberChildFieldsEnabled(boolean enabled, int childIndex) {
		for (Field<?> field : memberChildFormList.get(childIndex).getFields()) {
			field.setEnabled(enabled);
		}
	}
	
	@Override
	public void addInputForAnotherMemberChild(Kupci child, Map<String, ListDataSource<?>> dataSourceMap, int childNum) {
		BeanFieldGroup<Kupci> childForm = getProxy().getWebUtilityManager().createFormForBean(Kupci.class, child);
		memberChildFormList.add(childForm);
		FieldCreator<Kupci> childFieldCreator = new FieldCreator<>(Kupci.class, childForm, dataSourceMap, getPresenterEventBus(),
				child, getProxy().getFieldCreatorProxyData());
		memberChildFieldCreatorList.add(childFieldCreator);
		
		GridLayout newChildLayout = createInputLayoutForChild(childFieldCreator, childNum);
		childrenContent.addComponent(newChildLayout, childNum-1);
		childrenContent.setComponentAlignment(newChildLayout, Alignment.MIDDLE_CENTER);
	}
	
	@Override
	public void removeLastMemberChildInput(int layoutInputIndex) {
		childrenContent.removeComponent(childrenContent.getComponent(layoutInputIndex));
		memberChildFormList.remove(memberChildFormList.size()-1);
		memberChildFieldCreatorList.remove(memberChildFieldCreatorList.size()-1);
	}
	
	@Override
	public void setChildrenMembCardAndSigningRightsTranslation(String translation) {
		childrenOverNYearsHaveMembCardCB.setLabelValue(translation);
	}

	@Override
	public void setRemoveChildButtonEnabled(boolean enabled) {
		removeChildButton.setEnabled(enabled);		
	}
	
	@Override
	public void setMemberAnotherBoatClubContentVisible(boolean visible) {
		memberAnotherBoatClubContent.setVisible(visible);
	}
	
	@Override
	public void setMembershipCertificatesFieldHeight(float heightPoints) {
		applicationFormForm.getField("regularMembCertificates").setHeight(heightPoints, Sizeable.Unit.POINTS);
		
	}
	
	@Override
	public void setMemberBoatContentVisible(boolean visible) {
		memberBoatContent.setVisible(visible);
	}
	
	@Override
	public void setMemberNPartnersFieldVisible(boolean visible) {
		applicationFormForm.getField("NPartners").setVisible(visible);
	}
	
	@Override
	public void setMemberNPartnersFieldEnabled(boolean enabled) {
		applicationFormForm.getField("NPartners").setEnabled(enabled);
	}
	
	@Override
	public void setMemberPartnersHhycMembersFieldVisible(boolean visible) {
		partnersHhycMembersCB.setVisible(visible);
	}
	
	@Override
	public void setMemberBoatPartnerFormDataSource(Kupci memberPartner, int partnerIndex) {
		memberBoatPartnerFormList.get(partnerIndex).setItemDataSource(memberPartner);
	}
	
	@Override
	public void setMemberBoatPartnerFieldsEnabled(boolean enabled, int partnerIndex) {
		for (Field<?> field : memberBoatPartnerFormList.get(partnerIndex).getFields()) {
			field.setEnabled(enabled);
		}
	}
	
	@Override
	public int getNumberOfRowsInBoatContent() {
		return memberBoatContent.getRows();
	}
	
	@Override
	public void setNumberOfRowsInBoatContent(int numRows) {
		memberBoatContent.setRows(numRows);
	}
	
	@Override
	public int getNumberOfColumnsInBoatContent() {
		return memberBoatContent.getColumns();
	}
	
	@Override
	public void setCursorXForBoatContent(int cursorX) {
		memberBoatContent.setCursorX(cursorX);
	}
	
	@Override
	public void setCursorYForBoatContent(int cursorY) {
		memberBoatContent.setCursorY(cursorY);
	}
	
	@Override
	public void addInputForMemberBoatPartner(Kupci memberBoatPartner, int memberBoatPartnerNum) {
		BeanFieldGroup<Kupci> partnerForm = getProxy().getWebUtilityManager().createFormForBean(Kupci.class, memberBoatPartner);
		memberBoatPartnerFormList.add(partnerForm);
		FieldCreator<Kupci> partnerFieldCreator = new FieldCreator<>(Kupci.class, partnerForm, null,
				getPresenterEventBus(), memberBoatPartner, getProxy().getFieldCreatorProxyData());
		memberBoatPartnerFieldCreatorList.add(partnerFieldCreator);
		
		BasicTextField priimekTF = (BasicTextField) partnerFieldCreator.createComponentByPropertyID("priimek", true);
		// The id and caption carry the partner number, for example MEMBER_BOAT_PARTNER_ID2 with
		// caption "... 2", so each partner's wrapper is distinct.
		CustomField priimekCF = new CustomField(getPresenterEventBus(), "MEMBER_BOAT_PARTNER_ID"+memberBoatPartnerNum, Kupci.class, priimekTF, true);
		priimekTF.setCaption(getProxy().getTranslation("PARTNER_NS") + " " + memberBoatPartnerNum);
		// Tracked so removeAllInputsForMemberBoatPartner can remove exactly the partner wrappers
		// added here.
		memberBoatPartnersCFs.add(priimekCF);
		
		// GridLayout places a component added without coordinates at its cursor; if that cell is
		// taken it moves forward, and if it runs past the last row the grid grows.
		memberBoatContent.addComponent(priimekCF);
	}
	
	@Override
	public void removeAllInputsForMemberBoatPartner() {
		for (Component memberBoatPartnerCF : memberBoatPartnersCFs) {
			memberBoatContent.removeComponent(memberBoatPartnerCF);
		}
		memberBoatPartnerFormList.clear();
		memberBoatPartnerFieldCreatorList.clear();
		memberBoatPartnersCFs.clear();
	}
	
	@Override
	public void setMemberBoatFormDataSource(Plovila memberBoat) {
		memberBoatForm.setItemDataSource(memberBoat);
	}
	
	@Override
	public void setMemberBoatFieldsEnabled(boolean enabled) {
		for (Field<?> field : memberBoatForm.getFields()) {
			field.setEnabled(enabled);
		}
	}
	
	@Override
	public void setOtherHhycClubNameFieldVisible(boolean visible) {
		memberClubsFormMap.get(NnclubType.OTHER_UNKNOWN.getCode()).getField("imeKluba").setVisible(visible);		
	}
	
	@Override
	public void setClubComiteeNameFieldVisible(boolean visible) {
		applicationFormForm.getField("clubComiteeName").setVisible(visible);		
	}
	
	@Override
	public void setMemberSoleOwnerFieldValue(Boolean value) {
		((BasicCheckBox) applicationFormForm.getField("soleOwner")).setComponentValue(value);		
	}
	
	@Override
	public void setMemberNPartnersFieldValue(Integer value) {
		((TextField) applicationFormForm.getField("NPartners")).setConvertedValue(value);		
	}
	
	@Override
	public void setMemberPartnersHhycMembersFieldValue(Boolean value) {
		((BasicCheckBox) applicationFormForm.getField("partnersHhycMembers")).setComponentValue(value);		
	}
	
	@Override
	public void setProposerFormDataSource(Kupci proposer) {
		proposerForm.setItemDataSource(proposer);
	}
	
	@Override
	public void setProposerFieldsEnabled(boolean enabled) {
		for (Field<?> field : proposerForm.getFields()) {
			field.setEnabled(enabled);
		}
	}
	
	@Override
	public void setSeconderFormDataSource(Kupci seconder) {
		seconderForm.setItemDataSource(seconder);
	}
	
	@Override
	public void setSeconderFieldsEnabled(boolean enabled) {
		for (Field<?> field : seconderForm.getFields()) {
			field.setEnabled(enabled);
		}
	}
	
	@Override
	public void setProposerSponsorshipNMonthsFieldVisible(boolean visible) {
		proposerSponsorshipForm.getField("NMonths").setVisible(visible);		
	}
	
	@Override
	public void setProposerSponsorshipNYearsFieldVisible(boolean visible) {
		proposerSponsorshipForm.getField("NYears").setVisible(visible);		
	}
	
	@Override
	public void setProposerSponsorshipNMonthsFieldValue(Integer value) {
		((TextField) proposerSponsorshipForm.getField("NMonths")).setConvertedValue(value);
	}
	
	@Override
	public void setProposerSponsorshipNYearsFieldValue(Integer value) {
		((TextField) proposerSponsorshipForm.getField("NYears")).setConvertedValue(value);
	}
	
	@Override
	public void setSeconderSponsorshipNMonthsFieldVisible(boolean visible) {
		seconderSponsorshipForm.getField("NMonths").setVisible(visible);
	}
	
	@Override
	public void setSeconderSponsorshipNYearsFieldVisible(boolean visible) {
		seconderSponsorshipForm.getField("NYears").setVisible(visible);
	}
	
	@Override
	public void setSeconderSponsorshipNMonthsFieldValue(Integer value) {
		((TextField) seconderSponsorshipForm.getField("NMonths")).setConvertedValue(value);
	}
	
	@Override
	public void setSeconderSponsorshipNYearsFieldValue(Integer value) {
		((TextField) seconderSponsorshipForm.getField("NYears")).setConvertedValue(value);
	}
	
	@Override
	public void showOwnerSearchExtendedView(VKupci kupciFilterData) {
		ownerSearchExtendedView = getProxy().getViewShower().showOwnerSearchExtendedView(getPresenterEventBus(), kupciFilterData);
	}

	@Override
	public void closeOwnerSearchExtendedView() {
		if(ownerSearchExtendedView != null){
			ownerSearchExtendedView.close();
		}		
	}
	
	@Override
	public void showVesselOwnerSearchView(VKupciPlovila kupciPlovilaFilterData) {
		vesselOwnerSearchView = getProxy().getViewShower().showVesselOwnerSearchView(getPresenterEventBus(), kupciPlovilaFilterData);		
	}

	@Override
	public void closeVesselOwnerSearchView() {
		if(vesselOwnerSearchView != null){
			vesselOwnerSearchView.close();
		}		
	}
	
	@Override
	public void replaceBoatDolzinaWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGrid(getProxy().getWebUtilityManager(),
				"dolzina", memberBoatForm, memberBoatContent, getPresenterEventBus(), getProxy().getLocale(),
				secondaryMeasureComponentEnabled);
	}
}
