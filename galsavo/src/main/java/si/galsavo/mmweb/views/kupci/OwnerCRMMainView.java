/*
 * Declares what a presenter can ask of an owner CRM screen built on BaseView: fill the owner and
 * enquiry forms from Kupci and Enquiry objects, enable or hide single fields and menu options,
 * switch tabs by MarinaViewType, and open child manager views. Child views come in two forms. The
 * add methods take a ProxyData and return the child's presenter, so the caller can keep driving
 * it. The show methods drop the ProxyData and return nothing, except showOwnerFormView.
 */
package si.galsavo.mmweb.views.kupci;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Enquiry;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VAssistance;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mm.entities.VKupciActivity;
import si.galsavo.mm.entities.VKupciEmail;
import si.galsavo.mm.entities.VKupcibelezke;
import si.galsavo.mm.entities.VPlovilabelezke;
import si.galsavo.mm.entities.VPogodbe;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.entities.VSms;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.assistance.AssistanceManagerPresenter;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.contract.ContractManagerPresenter;
import si.galsavo.mmweb.views.plovila.VesselNoteManagerPresenter;
import si.galsavo.mmweb.views.saldkont.InvoiceManagerPresenter;
import si.galsavo.mmweb.views.service.ServiceManagerPresenter;
import si.galsavo.mmweb.views.sms.SmsManagerPresenter;

/**
 * Extends BaseView, so an implementation carries the BaseView contract as well as the methods
 * below.
 */
public interface OwnerCRMMainView extends BaseView {

	void init();

	/**
	 * The map holds String keys and ListDataSource values of any element type and is passed
	 * together with the owner; the signature places no limit on which keys appear.
	 */
	void addBasicOwnerDataForm(Kupci owner, Map<String, ListDataSource<?>> listDataSources);

	void closeView();

	void sendTabChangeEventForSelectedTab();

	/**
	 * selectTabByViewType and getSelectedTabView use the same MarinaViewType, so a caller can read
	 * the current tab and select it again later.
	 */
	void selectTabByViewType(MarinaViewType viewType);

	String getSelectedTabCaption();

	MarinaViewType getSelectedTabView();

	void setKupciFormDataSource(Kupci owner);

	void setEnquiryFormDataSource(Enquiry enquiry);

	/**
	 * Each enabled setter takes one flag for one form field and returns nothing, so any caller
	 * that needs the current state must track it itself.
	 */
	void setNaslovFieldEnabled(boolean isEnabled);

	void setMestoFieldEnabled(boolean isEnabled);

	void setPostaFieldEnabled(boolean isEnabled);

	void setStateFieldEnabled(boolean isEnabled);

	void setNdrzavaFieldEnabled(boolean isEnabled);

	void setEmailFieldEnabled(boolean isEnabled);

	void setTelefon1FieldEnabled(boolean isEnabled);

	void setTelexFieldEnabled(boolean isEnabled);

	void setSellPhaseFieldEnabled(boolean isEnabled);

	void setSellPhaseStatusFieldEnabled(boolean isEnabled);

	void setCodeReferralFieldEnabled(boolean isEnabled);

	void setReferralNameFieldEnabled(boolean isEnabled);

	void setInitialContactDateFieldEnabled(boolean isEnabled);

	void setLastContactDateFieldEnabled(boolean isEnabled);

	void setNextFollowUpDateFieldEnabled(boolean isEnabled);

	/**
	 * Only the caption text is set here; whether the same fields are shown is set separately
	 * through setEnquirySubjectFieldVisible and setEnquiryTermFieldVisible.
	 */
	void setEnquirySubjectFieldCaption(String fieldCaption);

	void setEnquiryTermFieldCaption(String fieldCaption);
	
	/**
	 * Each add method pairs a ProxyData with an entity of the child's own type and returns that
	 * child's presenter; most also take a Class naming the view that opened the child.
	 */
	VesselNoteManagerPresenter addVesselNoteManagerView(ProxyData proxyData, Class<?> sourceViewClass,
			VPlovilabelezke vesselNote);

	OwnerNotesManagerPresenter addOwnerNotesManagerView(ProxyData proxyData, Class<?> sourceViewClass, VKupcibelezke ownerNote);

	OwnerEmailManagerPresenter addOwnerEmailManagerView(ProxyData proxyData, Class<?> sourceViewClass, VKupciEmail ownerEmail);

	SmsManagerPresenter addSmsManagerView(ProxyData proxyData, Class<?> sourceViewClass, VSms smsFilterData);

	/**
	 * Takes no Class argument, like addServiceManagerView.
	 */
	ContractManagerPresenter addContractManagerView(ProxyData proxyData, VPogodbe contract);

	/**
	 * Here the Class argument comes last and is named callerClass, where the other methods use
	 * sourceViewClass.
	 */
	InvoiceManagerPresenter addInvoiceManagerView(ProxyData proxyData, VSaldkont invoice, Class<?> callerClass);

	/**
	 * Also takes a Long idWebCall, which the matching showOwnerActivityManagerView takes too.
	 */
	OwnerActivityManagerPresenter addOwnerActivityManagerView(ProxyData proxyData, Class<?> sourceViewClass, Long idWebCall, VKupciActivity ownerActivity);

	AssistanceManagerPresenter addAssistanceManagerView(ProxyData proxyData, Class<?> sourceViewClass, VAssistance assistance);

	OwnerMailingManagerPresenter addOwnerMailingManagerView(ProxyData proxyData, Class<?> sourceViewClass, VKupci owner);

	ServiceManagerPresenter addServiceManagerView(ProxyData proxyData, VStoritve service);
	
	/**
	 * No option setter here is named for contracts, and no manager method here shares the name of
	 * setOpenAndHistoryOptionVisible.
	 */
	void setVesselNoteOptionVisible(boolean isVisible);

	void setOwnerNoteOptionVisible(boolean isVisible);

	void setOwnerEmailOptionVisible(boolean isVisible);

	void setSmsOptionVisible(boolean isVisible);

	void setOpenAndHistoryOptionVisible(boolean isVisible);

	void setInvoiceOptionVisible(boolean isVisible);

	void setOwnerActivityOptionVisible(boolean isVisible);

	void setAssistanceOptionVisible(boolean isVisible);

	void setOwnerMailingOptionVisible(boolean isVisible);

	void setServiceOptionVisible(boolean isVisible);

	void setEnquirySubjectFieldVisible(boolean isVisible);

	void setEnquiryTermFieldVisible(boolean isVisible);

	void showContextClickOptionsView();

	void showUserShortcutFormView(UserShortcut shortcut);
	
	/**
	 * The only show method that returns a presenter, so the caller can keep working with the owner
	 * form after it opens.
	 */
	OwnerFormPresenter showOwnerFormView(Kupci owner);
		
	/**
	 * Each show method takes the same arguments as its add counterpart, minus the ProxyData.
	 */
	void showVesselNoteManagerView(Class<?> sourceViewClass, VPlovilabelezke vesselNote);

	void showOwnerNotesManagerView(Class<?> sourceViewClass, VKupcibelezke ownerNote);

	void showOwnerEmailManagerView(Class<?> sourceViewClass, VKupciEmail ownerEmail);

	void showSmsManagerView(Class<?> sourceViewClass, VSms sms);

	void showContractManagerView(VPogodbe contract);

	void showInvoiceManagerView(VSaldkont invoice, Class<?> callerClass);

	void showOwnerActivityManagerView(Class<?> sourceViewClass, Long idWebCall, VKupciActivity ownerActivity);

	void showAssistanceManagerView(Class<?> sourceViewClass, VAssistance assistance);

	void showOwnerMailingManagerView(Class<?> sourceViewClass, VKupci owner);

	void showServiceManagerView(VStoritve service);

	

}
