/*
 * Declares what a presenter can ask of the single-event editing form. It loads the form through
 * init and switches individual fields and buttons on or off. It opens sub-forms for participants,
 * resources, certificates, event details, application forms, emails and owner-type visibility.
 * Methods whose names start with add build a child table and return its presenter to the caller.
 * The getters and the is...TabSelected queries let the presenter read the current UI state back.
 */
package si.galsavo.mmweb.views.stc.evt;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.ScAppForm;
import si.galsavo.mm.entities.ScEvSub;
import si.galsavo.mm.entities.ScEvent;
import si.galsavo.mm.entities.ScEventCertificate;
import si.galsavo.mm.entities.ScEventDetail;
import si.galsavo.mm.entities.ScEventParticipant;
import si.galsavo.mm.entities.ScEventRes;
import si.galsavo.mm.entities.ScVisibilityType;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mm.entities.VNnvrskup;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.stc.evt.enroll.ParticipantsTablePresenter;
import si.galsavo.mmweb.views.stc.evt.enroll.StcApplicationFormPresenter;

public interface EventFormView extends BaseView{

	/**
	 * Receives the event and event resource to display, along with list data sources keyed by
	 * name.
	 */
	void init(ScEvent scEvent, ScEventRes scEventRes, Map<String, ListDataSource<?>> listDataSources);

	void closeView();

	void showNotification(String text);

	void showError(String message);

	void showWarning(String message);

	/**
	 * The senderID is echoed back with the user's answer, letting one presenter tell several pending
	 * questions apart.
	 */
	void showYesNoQuestionDialog(String message, String senderID);

	void setEvSubComboEnabled(boolean enabled);

	void setDeleteButtonEnabled(boolean deleteButtonEnabled);

	void setApplicationFormButtonEnabled(boolean applicationFormButtonEnabled);

	ScEvSub getEvSub();

	void setPrice(BigDecimal price);

	void setMemberPrice(BigDecimal memberPrice);

	/**
	 * Both bounds are boxed Integers, so either one can be passed as null.
	 */
	void setMinMaxParticipants(Integer minParticipants, Integer maxParticipants);

	/**
	 * readOnly blocks edits; allowDelete lets the editor delete the form.
	 */
	void showAppFormEditor(ScAppForm appForm, boolean readOnly, boolean allowDelete);

	/**
	 * Builds the participants table and returns its presenter. The two ids name the add and
	 * confirm buttons that the table uses.
	 */
	ParticipantsTablePresenter addParticipantsPresenter(ProxyData proxyData, ScEvent event, String addButtonId, String confirmButtonId);

	void setParticipantsTabVisible(boolean visible);

	boolean isParticipantsTabSelected();

	/**
	 * Builds the resources table for the event and returns its presenter. addButtonId names that
	 * table's add button.
	 */
	EventResTablePresenter addEventResPresenter(ProxyData proxyData, ScEvent event, String addButtonId);

	void setResourcesTabVisible(boolean visible);

	boolean isResourcesTabSelected();

	void setButtonsVisible(boolean visible);

	void showParticipantInsertFormView(ScEventParticipant scEventParticipant);

	/**
	 * Unlike the other show methods, this one returns the presenter of the opened application
	 * form, so the caller can keep working with it.
	 */
	StcApplicationFormPresenter showParticipantAppForm(ScEventParticipant scEventParticipant, ScEvent scEvent, ScAppForm scAppForm);

	void showResourceInsertFormView(ScEventRes scEventRes);

	void setServicesButtonEnabled(boolean enabled);

	void setSubTypeFieldEnabled(boolean fieldEnabled);

	void setNameFieldEnabled(boolean fieldEnabled);

	void setDateStartFieldEnabled(boolean fieldEnabled);

	void setDateEndFieldEnabled(boolean fieldEnabled);

	void setMinParticipantsFieldEnabled(boolean fieldEnabled);

	void setMaxParticipantsFieldEnabled(boolean fieldEnabled);

	void setPriceFieldEnabled(boolean fieldEnabled);

	void setPriceMemberFieldEnabled(boolean fieldEnabled);

	void setPayerNameTextFieldEnabled(boolean fieldEnabled);

	void setPayerSearchButtonEnabled(boolean buttonEnabled);

	void setPayerRemoveButtonEnabled(boolean buttonEnabled);

	void setServiceFieldEnabled(boolean fieldEnabled);

	void setAppFormFieldEnabled(boolean fieldEnabled);

	void setDescriptionFieldEnabled(boolean fieldEnabled);

	void setVisibilityFieldEnabled(boolean fieldEnabled);

	void setStatusFieldEnabled(boolean fieldEnabled);

	void setAddEventCertButtonEnabled(boolean add);

	void setAddEventResButtonEnabled(boolean add);

	void setPrepareServicesButtonEnabled(boolean prepare);

	void setAddParticipantButtonEnabled(boolean add);

	void setSendEmailsButtonEnabled(boolean send);

	/**
	 * Sets whether the confirm button is enabled.
	 */
	void setConfirmButtonEnabled(boolean enabled);

	void setPricesLocked(boolean locked);

	ScEventCertificate.CertificateType getCertificateType();

	void setCertificatesTabVisible(boolean visible);

	/**
	 * Builds the certificates table for the event and returns its presenter, in the same way as
	 * addEventResPresenter.
	 */
	EventCertTablePresenter addEventCertPresenter(ProxyData proxyData, ScEvent event, String addButtonId);

	boolean isCertificatesTabSelected();

	boolean isEventTabSelected();

	void showCertificateInsertFormView(ScEventCertificate scEventCertificate);

	/**
	 * idList carries the ids the email refers to; createdByTemplate marks an email built from a template.
	 */
	void showEmailFormView(Email email, List<EmailsAttach> emailAttachments, boolean createdByTemplate, List<Long> idKupciList);

	void showEmailTemplateTesterProxyView(EmailTemplateData emailTemplateData);

	void setServiceComboEnabled(boolean fieldEnabled);

	/**
	 * Builds a CRUD table seeded with the given event detail and returns its presenter.
	 */
	EventDetailTableCRUDPresenter addEventDetailTableCRUDPresenter(ProxyData proxyData, ScEventDetail scEventDetail);

	void setEventDetailsTabVisible(boolean visible);

	void setService(MNnstomar mnNnstomar);

	void setVisibilityType(ScVisibilityType scVisibilityType);

	void setVisibilityButtonVisible(boolean isVisible);

	/**
	 * Takes the same filter data and event that the EventOwnerTypeVisibilityPresenter constructor
	 * expects.
	 */
	void showEventOwnerTypeVisibilityView(VNnvrskup ownerTypeFilterData, ScEvent scEvent);

	void setAppForm(ScAppForm scAppForm);

	/**
	 * returnSelection controls whether the search hands the chosen owner back.
	 * closeOwnerSearchExtendedManagerView closes this search window.
	 */
	void showOwnerSearchExtendedManagerView(VKupci kupciFilterData, boolean returnSelection);

	void closeOwnerSearchExtendedManagerView();

	void setPayerNameValue(String nameValue);

	/**
	 * Swaps the list of application forms offered in the form. selectFirstAppForm can then select
	 * the first entry of the new list.
	 */
	void replaceAppFormListDataSource(ListDataSource<ScAppForm> listDataSource);

	void selectFirstAppForm();

	void selectFirstEventStatus();
}
