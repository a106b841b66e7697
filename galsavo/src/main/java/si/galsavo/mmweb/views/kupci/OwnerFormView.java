/*
 * Declares what an owner form presenter can ask of its view. This covers loading an owner together
 * with address and enquiry data, marking fields as required, filling single values, refreshing
 * option lists, showing, hiding or selecting tabs and buttons, and opening related windows. Fields
 * are reached either through typed setters or through a string field id, in three groups: owner,
 * owner address and enquiry. Apart from the is…Visible flags and the bound property id lists,
 * showOwnerManagerView is the only method that returns a value: the presenter of the window it
 * opens.
 */
package si.galsavo.mmweb.views.kupci;

import java.util.Date;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Enquiry;
import si.galsavo.mm.entities.FormFieldProperty;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.KupciAddress;
import si.galsavo.mm.entities.Nnstate;
import si.galsavo.mm.entities.Nnvrskup;
import si.galsavo.mm.entities.VActivitiesMail;
import si.galsavo.mm.entities.VKontOsbLastnik;
import si.galsavo.mm.entities.VKupciActivity;
import si.galsavo.mm.entities.VKupciCorrespondence;
import si.galsavo.mm.entities.VKupciCreditCard;
import si.galsavo.mm.entities.VKupciVrsta;
import si.galsavo.mm.entities.VRacuniKupcev;
import si.galsavo.mm.entities.VTaxpayer;
import si.galsavo.mm.utils.data.ChangeVesselOwnerData;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.webcommon.enums.CommonStyleType;

public interface OwnerFormView extends BaseView {

	/**
	 * editDataEnabled sets whether the owner fields open for editing; dataSourcesMap feeds the
	 * select fields.
	 */
	void init(Kupci kupci, KupciAddress kupciAddress, Enquiry enquiry, boolean editDataEnabled, Map<String, ListDataSource<?>> dataSourcesMap);

	void showWarning(String warning);
	
	void showError(String error);
	
	/**
	 * Besides the question text, takes a senderID string that identifies which question is being
	 * asked.
	 */
	void showYesNoQuestionDialog(String question, String senderID);
	
	void showNotification(String notification);
	
	void closeView();
	
	void setCreditCardsButtonVisible(boolean visible);
	
	void setChangePasswordButtonVisible(boolean visible);
	
	void setSendRegistrationEmailButtonVisible(boolean visible);
	
	void setLoyaltyFieldVisible(boolean visible);
	
	void setAllowCcFieldVisible(boolean visible);
	
	void setProvizijaDdvCBVisible(boolean visible);
	
	void setActFieldVisible(boolean visible);
	
	void setSendRegistrationEmailButtonEnabled(boolean enabled);
	
	void setDomaciTujiCBEnabled(boolean enabled);
	
	void setAllowCcFieldEnabled(boolean enabled);
	
	void setCompanySearchButtonEnabled(boolean enabled);
	
	void setCompanyDeleteButtonEnabled(boolean enabled);
	
	void setPreferredEmailFieldEnabled(boolean enabled);
	
	void setCreditCardsButtonEnabled(boolean enabled);
	
	/**
	 * Each of these marks one fixed field as required; no method here clears that mark.
	 */
	void setPriimekFieldInputRequired();
	
	void setNdrzavaFieldInputRequired();
	
	void setValutaPlacilaInputRequired();
	
	void setNtitleInputRequired();
	
	void setNaslovInputRequired();
	
	void setMestoInputRequired();
	
	void setPostaInputRequired();
	
	/**
	 * Replaces the KupciAddress that the address fields show.
	 */
	void setKupciAddressFormDataSource(KupciAddress kupciAddress);
	
	void setPriimekFieldValue(String value);
	
	void setImeFieldValue(String value);
	
	void setNaslovFieldValue(String value);
	
	void setMestoFieldValue(String value);
	
	void setPostaFieldValue(String value);
	
	/**
	 * The state can be set either by its Long id or as a string value, through two separate
	 * setters.
	 */
	void setIdStateFieldValue(Long idState);
	
	void setStateFieldValue(String stateValue);
	
	void setEmailFieldValue(String value);
	
	void setCompanyNameFieldValue(String value);
	
	void setEnquiryLastContactDateFieldValue(Date date);
	
	void setEnquiryNextFollowUpDateFieldValue(Date date);
	
	void setValutaPlacilaFieldValue(String value);
	
	void setDomaciTujiFieldValue(Boolean domaciTuji);
	
	void setTaxpayerDateFromFieldValue(Date date);
	
	void setVrstaFieldValue(String value);
	
	void setSubtypeFieldValue(String value);
	
	void setUporabniskoImeFieldValue(String value);
	
	void setEnquirySubjectFieldHeight(int height);
	
	void setEnquiryTermFieldHeight(int height);

	/**
	 * Each refresh method replaces the options of one field with the given list.
	 */
	void refreshIdStateField(List<Nnstate> stateList);
	
	void refreshKontOsbLastnikField(List<VKontOsbLastnik> kontOsbLastniki);
	
	void refreshActivityMailField(List<VActivitiesMail> activities);
	
	void refreshVrstaCorrField(List<VKupciCorrespondence> kupciCorrespondences);
	
	void refreshVrstaField(List<Nnvrskup> vrskupList);
	
	void refreshSubtypeField(List<Nnvrskup> subtypeList);
	
	void refreshRacuniKupcevField(List<VRacuniKupcev> racuniKupcev);
	
	void setBackgroundColor(CommonStyleType colorStyleType);
	
	void setPreferredEmailFieldVisible(boolean visible);
	
	void setConfirmButtonVisible(boolean visible);
	
	/**
	 * Each of the ten tabs has a visibility setter, a visibility getter and a select method. The
	 * getter for the communication tab is named isCommunicationDataVisible.
	 */
	void setDynamicDataTabVisible(boolean visible);
	
	void setBasicDataTabVisible(boolean visible);
	
	void setPersonalDataTabVisible(boolean visible);
	
	void setCommunicationDataTabVisible(boolean visible);
	
	void setBusinessDataTabVisible(boolean visible);
	
	void setCorrespondenceDataTabVisible(boolean visible);
	
	void setInternetSettingsDataTabVisible(boolean visible);
	
	void setOtherDataTabVisible(boolean visible);
	
	void setEnquiryDataTabVisible(boolean visible);
	
	void setNewsletterDataTabVisible(boolean visible);
	
	boolean isDynamicDataTabVisible();
	
	boolean isBasicDataTabVisible();
	
	boolean isPersonalDataTabVisible();
	
	boolean isCommunicationDataVisible();
	
	boolean isBusinessDataTabVisible();
	
	boolean isCorrespondenceDataTabVisible();
	
	boolean isInternetSettingsDataTabVisible();
	
	boolean isOtherDataTabVisible();
	
	boolean isEnquiryDataTabVisible();
	
	boolean isNewsletterDataTabVisible();
	
	void selectDynamicDataTab();
	
	void selectBasicDataTab();
	
	void selectPersonalDataTab();
	
	void selectCommunicationDataTab();
	
	void selectBusinessDataTab();
	
	void selectCorrespondenceDataTab();
	
	void selectInternetSettingsDataTab();
	
	void selectOtherDataTab();
	
	void selectEnquiryDataTab();
	
	void selectNewsletterDataTab();
	
	/**
	 * Sets the column and row counts used to lay out dynamic content.
	 */
	void setDynamicContentLayoutDimensions(int numColumns, int numRows);
	
	/**
	 * Returns the property ids currently bound in each field group. The unbind methods below take
	 * a String id per group.
	 */
	List<Object> getKupciBoundedPropertyIds();
	
	List<Object> getEnquiryBoundedPropertyIds();
	
	List<Object> getKupciAddressBoundedPropertyIds();
	
	void unbindKupciFieldById(String fieldId);
	
	void unbindEnquiryFieldById(String fieldId);

	void unbindKupciAddressFieldById(String fieldId);	
	
	/**
	 * The by-id setters act on a single field. Enabling by id is available for all three groups,
	 * but visibility by id only for the owner and enquiry groups.
	 */
	void setKupciFieldInputPromptById(String fieldId, String inputPrompt);
	
	void setKupciFieldEnabledById(String fieldId, boolean enabled);
	
	void setEnquiryFieldEnabledById(String fieldId, boolean enabled);
	
	void setKupciAddressFieldEnabledById(String fieldId, boolean enabled);

	void setKupciFieldVisibleById(String fieldId, boolean visible);

	void setEnquiryFieldVisibleById(String fieldId, boolean visible);

	/**
	 * Adds a field described by a FormFieldProperty to the matching group; an owner, address and
	 * enquiry variant exist.
	 */
	void addKupciComponentByFormFieldProperty(FormFieldProperty formFieldProperty);
	
	void addKupciAddressComponentByFormFieldProperty(FormFieldProperty formFieldProperty);
	
	void addEnquiryComponentByFormFieldProperty(FormFieldProperty formFieldProperty);
	
	/**
	 * The show methods open related windows, each given the record to start from.
	 */
	void showOwnerContactPersonManagerView(VKontOsbLastnik vKontOsbLastnik);
	
	void showOwnerChangePasswordFormView(Kupci kupci);
	
	void showOwnerTypesManagerView(VKupciVrsta kupciVrsta);
	
	void showOwnerActivitiesMailManagerView(VActivitiesMail vActivity);
	
	void showOwnerCorrespondenceManagerView(VKupciCorrespondence vKupciCorrespondence);
	
	void showOwnerCreditCardManagerView(VKupciCreditCard kupciCreditCard);
	
	void showOwnerAccountManagerView(VRacuniKupcev racun);
	
	/**
	 * closeViewAfterOwnerInsert is passed on to the window being opened, and its presenter is
	 * returned to the caller.
	 */
	OwnerManagerPresenter showOwnerManagerView(Kupci kupci, Kupci kupciFormData, boolean closeViewAfterOwnerInsert);
	
	void showOwnerActivityManagerView(Class<?> callerClass, VKupciActivity vKupciActivity);
	
	void showOwnerCRMMainView(Long baseKupciSifra, Kupci kupci, boolean webCall);
	
	void showTaxpayerManagerView(VTaxpayer vTaxpayer);
	
	void showEmailTemplateTesterProxyView(EmailTemplateData emailTemplateData);
	
	void showVesselChangeOwnerView(ChangeVesselOwnerData changeVesselOwnerData);
	
	void showOwnerFormView(Kupci kupci);
}
