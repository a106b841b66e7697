/*
 * Declares what a presenter needs to drive a multi-tab membership application form. One init call
 * hands over the form bean, the name-keyed lookup data sources and every related Kupci,
 * correspondence, club, certificate, Plovila and sponsorship record. The caller then switches
 * visibility, enabled state and bound data section by section: member, member partner, children,
 * boat, boat partners, proposer and seconder. Tabs are addressed by integer position or by layout
 * id. Repeated child and boat partner inputs are addressed by an index i.
 */
package si.galsavo.mmweb.views.membership;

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
import si.galsavo.mmweb.views.base.BaseView;

public interface ApplicationFormView extends BaseView {
	
	/**
	 * Partner, Plovila, proposer, seconder and both sponsorships arrive as single objects, while
	 * correspondence, clubs, certificates, children and boat partners arrive as lists. The same
	 * data source map is passed again to addInputForAnotherMemberChild.
	 */
	void init(Map<String, ListDataSource<?>> dataSourceMap, ApplicationForm applicationForm, Kupci memberKupci, 
			List<KupciCorrespondence> memberCorrespondenceList, List<MembClub> membClubList, 
			List<MembCertificate> membCertificateList, Kupci partnerKupci, List<KupciCorrespondence> partnerCorrespondenceList,
			List<Kupci> childrenKupciList, Plovila plovila, List<Kupci> boatPartnersList, Kupci proposerKupci,
			Kupci seconderKupci, MembSponsorship proposerSponsorship, MembSponsorship seconderSponsorship);
	void showWarning(String warning);
	/**
	 * senderId is passed along with the question so that the caller's id travels with the dialog
	 * request.
	 */
	void showYesNoQuestionDialog(String message, String senderId);
	void showNotification(String notification);
	void showError(String message);
	void closeView();
	boolean isInputValid();
	void setUriFragment(String uriFragment);
	/**
	 * Paired with addSelectedTabChangeListener, so a caller can detach tab-change handling around
	 * setSelectedTab and attach it again afterwards.
	 */
	void removeSelectedTabChangeListener();
	void addSelectedTabChangeListener();
	void setBackButtonVisible(boolean visible);
	void setForwardButtonVisible(boolean visible);
	void setConfirmButtonVisible(boolean visible);
	/**
	 * Takes a position, while getLayoutIdFromTab and getLayoutIdFromCurrentlySelectedTab translate
	 * between positions and layout ids.
	 */
	void setSelectedTab(int tabPosition);
	Integer getNumberOfTabs();
	String getLayoutIdFromCurrentlySelectedTab();
	String getLayoutIdFromTab(int tabPosition);
	/**
	 * Returned boxed as Integer, like getNumberOfTabs, unlike the int positions the setters take.
	 */
	Integer getPartnerTabPosition();
	void setPartnerTabVisible(boolean visible);
	boolean isPartnerTabVisible();
	
	//MEMBER
	void setCorporateMemberFieldVisible(boolean visible);
	void setApplicationFormMemberTypeFieldEnabled(boolean enabled);
	/**
	 * Each correspondence channel below is bound separately as its own KupciCorrespondence, not as
	 * the list given to init.
	 */
	void setMemberFormDataSource(Kupci memberKupci);
	void setMemberPersonalEmailDataSource(KupciCorrespondence memberPersonalEmailKorespondenca);
	void setMemberFacebookDataSource(KupciCorrespondence memberFbKorespondenca);
	void setMemberTwitterDataSource(KupciCorrespondence memberTwitterKorespondenca);
	void setMemberLinkedinDataSource(KupciCorrespondence memberLinkedInKorespondenca);
	void setMemberWhatsappDataSource(KupciCorrespondence memberWhatsappKorespondenca);
	void setMemberBusinessAddressDataSource(KupciCorrespondence memberBusinessAddressKorespondenca);
	void setMemberCompanyEmailDataSource(KupciCorrespondence memberCompanyEmailKorespondenca);
	void setMemberCompanyTelephoneDataSource(KupciCorrespondence memberCompanyTelephoneKorespondenca);
	void setMemberCompanyFaxDataSource(KupciCorrespondence memberCompanyFaxKorespondenca);
	void setMemberFieldsEnabled(boolean enabled);
	void setMemberCorrespondenceFieldsEnabled(boolean enabled);
	void setMemberPriimekSearchButtonEnabled(boolean enabled);
	void setMemberPriimekRemoveButtonEnabled(boolean enabled);
	
	//MEMBER PARTNER
	void setMemberPartnerFormDataSource(Kupci memberPartnerKupci);
	void setMemberPartnerFieldsEnabled(boolean enabled);
	void setMemberPartnerBusinessAddressDataSource(KupciCorrespondence memberPartnerBusinessAddressKorespondenca);
	void setMemberPartnerCompanyEmailDataSource(KupciCorrespondence memberPartnerCompanyEmailKorespondenca);
	void setMemberPartnerCompanyTelephoneDataSource(KupciCorrespondence memberPartnerCompanyTelephoneKorespondenca);
	void setMemberPartnerCompanyFaxDataSource(KupciCorrespondence memberPartnerCompanyFaxKorespondenca);
	void setMemberPartnerCorrespondenceFieldsEnabled(boolean enabled);
	void setMemberPartnerSameCompanyAsPartnerFieldEnabled(boolean enabled);
	/**
	 * Takes a boxed Boolean, unlike the primitive toggles around it.
	 */
	void setMemberPartnerSameCompanyAsPartnerFieldValue(Boolean sameCompanyAsMember);
	void setMemberPartnerCompanyPriimekSearchButtonEnabled(boolean enabled);
	void setMemberPartnerCompanyPriimekRemoveButtonEnabled(boolean enabled);
	
	//MEMBER CHILDREN
	void setMemberChildFormDataSource(Kupci kupci, int i);
	void setMemberChildFieldsEnabled(boolean enabled, int i);
	/**
	 * Takes the same name-keyed data source map that init receives, for the new block's fields.
	 */
	void addInputForAnotherMemberChild(Kupci kupci, Map<String, ListDataSource<?>> dataSourceMap, int i);
	/**
	 * Removes only the last block, whereas boat partner inputs are removed all at once by
	 * removeAllInputsForMemberBoatPartner.
	 */
	void removeLastMemberChildInput(int i);
	void setChildrenMembCardAndSigningRightsTranslation(String children);
	void setRemoveChildButtonEnabled(boolean enabled);
	
	//MEMBER MEMBER DATA
	void setMemberAnotherBoatClubContentVisible(boolean visible);
	void setMembershipCertificatesFieldHeight(float height);
	
	//MEMBER BOAT PARTNERS
	void setMemberBoatContentVisible(boolean visible);
	void setMemberNPartnersFieldVisible(boolean visible);
	void setMemberNPartnersFieldEnabled(boolean enabled);
	void setMemberPartnersHhycMembersFieldVisible(boolean visible);
	void setMemberBoatPartnerFormDataSource(Kupci memberPartnerKupci, int i);
	void setMemberBoatPartnerFieldsEnabled(boolean enabled, int i);
	/**
	 * The row and column getters and the cursor setters expose the boat content grid, so a caller
	 * can size it and position the next addInputForMemberBoatPartner.
	 */
	int getNumberOfRowsInBoatContent();
	void setNumberOfRowsInBoatContent(int numberOfRows);
	int getNumberOfColumnsInBoatContent();
	void setCursorXForBoatContent(int cursorX);
	void setCursorYForBoatContent(int cursorY);
	void addInputForMemberBoatPartner(Kupci kupci, int i);
	void removeAllInputsForMemberBoatPartner();
	
	//BOAT
	void setMemberBoatFormDataSource(Plovila plovila);	
	void setMemberBoatFieldsEnabled(boolean enabled);
	void setOtherHhycClubNameFieldVisible(boolean visible);
	void setClubComiteeNameFieldVisible(boolean visible);
	/**
	 * Sole owner, partner count and the Hhyc flag take boxed values, unlike the visibility
	 * setters.
	 */
	void setMemberSoleOwnerFieldValue(Boolean soleOwnerOfBoat);
	void setMemberNPartnersFieldValue(Integer nPartners);
	void setMemberPartnersHhycMembersFieldValue(Boolean sffPartnersAreHhycMembers);
	
	//PROPOSER
	void setProposerFormDataSource(Kupci memberOrEntityKupci);
	void setProposerFieldsEnabled(boolean enabled);
	
	//SECONDER
	void setSeconderFormDataSource(Kupci memberOrEntityKupci);
	void setSeconderFieldsEnabled(boolean enabled);
	
	//PROPOSER SPONSORSHIP
	void setProposerSponsorshipNMonthsFieldVisible(boolean visible);
	void setProposerSponsorshipNYearsFieldVisible(boolean visible);
	void setProposerSponsorshipNMonthsFieldValue(Integer nMonths);
	void setProposerSponsorshipNYearsFieldValue(Integer nYears);
	void setSeconderSponsorshipNMonthsFieldVisible(boolean visible);
	void setSeconderSponsorshipNYearsFieldVisible(boolean visible);
	void setSeconderSponsorshipNMonthsFieldValue(Integer nMonths);
	void setSeconderSponsorshipNYearsFieldValue(Integer nYears);
	
	//SEARCH POPUPS
	void showOwnerSearchExtendedView(VKupci vKupci);
	void closeOwnerSearchExtendedView();
	void showVesselOwnerSearchView(VKupciPlovila vKupciPlovila);
	void closeVesselOwnerSearchView();
	
	//HELPER METHODS
	void replaceBoatDolzinaWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled);
	
}
