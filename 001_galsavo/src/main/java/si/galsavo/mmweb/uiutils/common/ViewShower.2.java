package si.galsavo.mmweb.uiutils.common;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Window;
import java.util.List;
import java.util.Objects;
import si.galsavo.mm.entities.Contact;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailAttachmentTemplate;
import si.galsavo.mm.entities.EmailTemplate;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.QueryColumn;
import si.galsavo.mm.entities.ScAppForm;
import si.galsavo.mm.entities.ScAppFormQuestion;
import si.galsavo.mm.entities.ScAppFormSection;
import si.galsavo.mm.entities.ScEvent;
import si.galsavo.mm.entities.ScEventCertificate;
import si.galsavo.mm.entities.ScEventParticipant;
import si.galsavo.mm.entities.ScQuestion;
import si.galsavo.mm.entities.ScQuestionAnswer;
import si.galsavo.mm.entities.TimerData;
import si.galsavo.mm.entities.VEmail;
import si.galsavo.mm.entities.VEmailTemplate;
import si.galsavo.mm.entities.VPogodbe;
import si.galsavo.mm.entities.VSaldkontIzpisek;
import si.galsavo.mm.utils.data.EmailAttachmentsData;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.ContractEvents;
import si.galsavo.mmweb.events.main.EmailEvents;
import si.galsavo.mmweb.events.main.EmailTemplateEvents;
import si.galsavo.mmweb.views.contact.ContactManagerPresenter;
import si.galsavo.mmweb.views.contact.ContactManagerViewImpl;
import si.galsavo.mmweb.views.contract.ContractExtensionPresenter;
import si.galsavo.mmweb.views.contract.ContractExtensionViewImpl;
import si.galsavo.mmweb.views.contract.ContractManagerExtendedPresenter;
import si.galsavo.mmweb.views.contract.ContractManagerExtendedViewImpl;
import si.galsavo.mmweb.views.email.EmailAttachmentTemplateFormPresenter;
import si.galsavo.mmweb.views.email.EmailAttachmentTemplateFormViewImpl;
import si.galsavo.mmweb.views.email.EmailFormPresenter;
import si.galsavo.mmweb.views.email.EmailFormViewImpl;
import si.galsavo.mmweb.views.email.EmailManagerPresenter;
import si.galsavo.mmweb.views.email.EmailManagerViewImpl;
import si.galsavo.mmweb.views.email.EmailTemplateFormPresenter;
import si.galsavo.mmweb.views.email.EmailTemplateFormViewImpl;
import si.galsavo.mmweb.views.email.EmailTemplateManagerPresenter;
import si.galsavo.mmweb.views.email.EmailTemplateManagerViewImpl;
import si.galsavo.mmweb.views.email.EmailTemplateTesterPresenter;
import si.galsavo.mmweb.views.email.EmailTemplateTesterViewImpl;
import si.galsavo.mmweb.views.email.EmailTemplateTimerPresenter;
import si.galsavo.mmweb.views.email.EmailTemplateTimerViewImpl;
import si.galsavo.mmweb.views.query.QueryColumnFormPresenter;
import si.galsavo.mmweb.views.query.QueryColumnFormViewImpl;
import si.galsavo.mmweb.views.query.QueryColumnManagerPresenter;
import si.galsavo.mmweb.views.query.QueryColumnManagerViewImpl;
import si.galsavo.mmweb.views.saldkont.InvoiceExtractClickOptionsPresenter;
import si.galsavo.mmweb.views.saldkont.InvoiceExtractClickOptionsViewImpl;
import si.galsavo.mmweb.views.saldkont.InvoiceExtractManagerPresenter;
import si.galsavo.mmweb.views.saldkont.InvoiceExtractManagerViewImpl;
import si.galsavo.mmweb.views.stc.evt.EventCertFormPresenter;
import si.galsavo.mmweb.views.stc.evt.EventCertFormViewImpl;
import si.galsavo.mmweb.views.stc.evt.enroll.AnswerFormPresenter;
import si.galsavo.mmweb.views.stc.evt.enroll.AnswerFormViewImpl;
import si.galsavo.mmweb.views.stc.evt.enroll.AnswersPresenter;
import si.galsavo.mmweb.views.stc.evt.enroll.AnswersViewImpl;
import si.galsavo.mmweb.views.stc.evt.enroll.AppFormFormPresenter;
import si.galsavo.mmweb.views.stc.evt.enroll.AppFormFormViewImpl;
import si.galsavo.mmweb.views.stc.evt.enroll.AppFormsPresenter;
import si.galsavo.mmweb.views.stc.evt.enroll.AppFormsViewImpl;
import si.galsavo.mmweb.views.stc.evt.enroll.ParticipantFormPresenter;
import si.galsavo.mmweb.views.stc.evt.enroll.ParticipantFormViewImpl;
import si.galsavo.mmweb.views.stc.evt.enroll.QuestionFormPresenter;
import si.galsavo.mmweb.views.stc.evt.enroll.QuestionFormViewImpl;
import si.galsavo.mmweb.views.stc.evt.enroll.QuestionsPresenter;
import si.galsavo.mmweb.views.stc.evt.enroll.QuestionsViewImpl;
import si.galsavo.mmweb.views.stc.evt.enroll.SectionFormPresenter;
import si.galsavo.mmweb.views.stc.evt.enroll.SectionFormViewImpl;
import si.galsavo.mmweb.views.stc.evt.enroll.SectionQuestionFormPresenter;
import si.galsavo.mmweb.views.stc.evt.enroll.SectionQuestionFormViewImpl;
import si.galsavo.mmweb.views.stc.evt.enroll.StcApplicationFormPresenter;
import si.galsavo.mmweb.views.stc.evt.enroll.StcApplicationFormViewImpl;
import si.galsavo.mmweb.views.timer.TimerDataFormPresenter;
import si.galsavo.mmweb.views.timer.TimerDataFormViewImpl;
import si.galsavo.mmweb.views.timer.TimerDataManagerPresenter;
import si.galsavo.mmweb.views.timer.TimerDataManagerViewImpl;
import si.galsavo.webcommon.uiutils.common.WindowManager;

/**
 * Each method here builds a view and its presenter, with a fresh local event bus,
 * and shows the view in the window manager.
 * Some methods return the presenter or the window to the caller.
 */
public class ViewShower {
	
	private ProxyData proxyData;
	private ProxyViewData proxyViewData;
	private WindowManager windowManager;
	
	public Window showTimerDataManagerView(EventBus globalEventBus, boolean showConfirmSelectionOption,
			TimerData timerDataFilterData) {
		EventBus localEventBus = new EventBus();
		TimerDataManagerViewImpl timerDataManagerViewImpl = new TimerDataManagerViewImpl(localEventBus, proxyViewData);
		new TimerDataManagerPresenter(globalEventBus, localEventBus, proxyData, timerDataManagerViewImpl, 
				showConfirmSelectionOption, timerDataFilterData);
		windowManager.showWindow(timerDataManagerViewImpl);
		return timerDataManagerViewImpl;
	}
	
	public void showTimerDataFormView(EventBus globalEventBus, TimerData timerData) {
		EventBus localEventBus = new EventBus();
		TimerDataFormViewImpl timerDataFormViewImpl = new TimerDataFormViewImpl(localEventBus, proxyViewData);
		new TimerDataFormPresenter(globalEventBus, localEventBus, proxyData, timerDataFormViewImpl, timerData);
		windowManager.showWindow(timerDataFormViewImpl);
	}

	
	public void showQueryColumnFormView(EventBus globalEventBus, Long idQuery) {
		EventBus localEventBus = new EventBus();
		QueryColumnFormViewImpl queryColumnFormViewImpl = new QueryColumnFormViewImpl(localEventBus, proxyViewData);
		new QueryColumnFormPresenter(globalEventBus, localEventBus, proxyData, queryColumnFormViewImpl, idQuery);
		windowManager.showWindow(queryColumnFormViewImpl);
	}
	
	public void showQueryColumnFormView(EventBus globalEventBus, Long idQuery, Long idQueryColumn) {
		EventBus localEventBus = new EventBus();
		QueryColumnFormViewImpl queryColumnFormViewImpl = new QueryColumnFormViewImpl(localEventBus, proxyViewData);
		new QueryColumnFormPresenter(globalEventBus, localEventBus, proxyData, queryColumnFormViewImpl, idQuery, 
				idQueryColumn);
		windowManager.showWindow(queryColumnFormViewImpl);
	}
	
	public void showQueryColumnManagerView(EventBus globalEventBus, Long idQuery, QueryColumn queryColumnFilterData) {
		EventBus localEventBus = new EventBus();
		QueryColumnManagerViewImpl queryColumnManagerViewImpl = new QueryColumnManagerViewImpl(localEventBus, proxyViewData);
		new QueryColumnManagerPresenter(globalEventBus, localEventBus, proxyData, queryColumnManagerViewImpl, idQuery, 
				queryColumnFilterData);
		windowManager.showWindow(queryColumnManagerViewImpl);
	}
	
	public void showEmailFormView(EventBus globalEventBus, Email email, List<EmailsAttach> emailAttachments, 
			boolean createdByTemplate, boolean setDefaultValues) {
		EventBus localEventBus = new EventBus();
		EmailFormViewImpl emailFormViewImpl = new EmailFormViewImpl(localEventBus, proxyViewData);
		new EmailFormPresenter(globalEventBus, localEventBus, proxyData, emailFormViewImpl, email, emailAttachments, 
				createdByTemplate, setDefaultValues);
		windowManager.showWindow(emailFormViewImpl);
	}
	
	public void showEmailFormView(EventBus globalEventBus, Email email, List<EmailsAttach> emailAttachments, 
			boolean createdByTemplate, boolean setDefaultValues, List<Long> idKupciList) {
		EventBus localEventBus = new EventBus();
		EmailFormViewImpl emailFormViewImpl = new EmailFormViewImpl(localEventBus, proxyViewData);
		new EmailFormPresenter(globalEventBus, localEventBus, proxyData, emailFormViewImpl, email, emailAttachments, 
				createdByTemplate, setDefaultValues, idKupciList, null);
		windowManager.showWindow(emailFormViewImpl);
	}
	
	public void showEmailFormView(EventBus globalEventBus, Email email, List<EmailsAttach> emailAttachments, 
			boolean createdByTemplate, boolean setDefaultValues, List<Long> idKupciList, Long idWebCall) {
		EventBus localEventBus = new EventBus();
		EmailFormViewImpl viewImpl = new EmailFormViewImpl(localEventBus, proxyViewData);
		new EmailFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, email, emailAttachments, 
				createdByTemplate, setDefaultValues, idKupciList, idWebCall);
		windowManager.showWindow(localEventBus, viewImpl, (idWebCall != null), new EmailEvents.EmailFormViewCloseEvent());
	}
	
	public void showEmailFormView(EventBus globalEventBus, Long idWebCall, boolean isWebCall) {
		EventBus localEventBus = new EventBus();
		EmailFormViewImpl viewImpl = new EmailFormViewImpl(localEventBus, proxyViewData);
		new EmailFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, idWebCall, isWebCall);
		windowManager.showWindow(localEventBus, viewImpl, (idWebCall != null), new EmailEvents.EmailFormViewCloseEvent());
	}
	
	public void showEmailFormView(EventBus globalEventBus, Long idEmail) {
		EventBus localEventBus = new EventBus();
		EmailFormViewImpl emailFormViewImpl = new EmailFormViewImpl(localEventBus, proxyViewData);
		new EmailFormPresenter(globalEventBus, localEventBus, proxyData, emailFormViewImpl, idEmail);
		windowManager.showWindow(emailFormViewImpl);
	}
	
	public void showEmailTemplateTesterView(EventBus globalEventBus, EmailTemplateData emailTemplateData, 
			List<EmailAttachmentsData> emailAttachmentsDataList, Long idWebCall, int numberOfAllEmails) {
		EventBus localEventBus = new EventBus();
		EmailTemplateTesterViewImpl viewImpl = new EmailTemplateTesterViewImpl(localEventBus, proxyViewData);
		new EmailTemplateTesterPresenter(globalEventBus, localEventBus, proxyData, viewImpl, emailTemplateData, 
				emailAttachmentsDataList, numberOfAllEmails, idWebCall);
		windowManager.showWindow(localEventBus, viewImpl, (idWebCall != null), new EmailTemplateEvents.EmailTemplateTesterViewCloseEvent());
	}
	
	public void showEmailManagerView(EventBus globalEventBus, VEmail emailFilterData) {
		EventBus localEventBus = new EventBus();
		EmailManagerViewImpl emailManagerViewImpl = new EmailManagerViewImpl(localEventBus, proxyViewData);
		new EmailManagerPresenter(globalEventBus, localEventBus, proxyData, emailManagerViewImpl, emailFilterData);
		windowManager.showWindow(emailManagerViewImpl);
	}
	
	public void showSTCQuestions(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		QuestionsViewImpl view = new QuestionsViewImpl(localEventBus, proxyViewData);
		new QuestionsPresenter(globalEventBus, localEventBus, proxyData, view);
		windowManager.showWindow(view);
	}
	
	public void showSTCQuestionFormView(EventBus globalEventBus, ScQuestion question) {
		EventBus localEventBus = new EventBus();
		QuestionFormViewImpl view = new QuestionFormViewImpl(localEventBus, proxyViewData);
		new QuestionFormPresenter(globalEventBus, localEventBus, proxyData, view, question);
		windowManager.showWindow(view);
	}
	
	public AnswersPresenter showSTCAnswersFormView(EventBus globalEventBus, ScQuestion question) {
		EventBus localEventBus = new EventBus();
		AnswersViewImpl view = new AnswersViewImpl(localEventBus, proxyViewData);
		AnswersPresenter presenter = new AnswersPresenter(globalEventBus, localEventBus, proxyData, view, question);
		windowManager.showWindow(view);
		return presenter;
	}
	
	public void showSTCAnswerFormView(EventBus globalEventBus, ScQuestionAnswer answer) {
		EventBus localEventBus = new EventBus();
		AnswerFormViewImpl view = new AnswerFormViewImpl(localEventBus, proxyViewData);
		new AnswerFormPresenter(globalEventBus, localEventBus, proxyData, view, answer);
		windowManager.showWindow(view);
	}
	
	public void showSTCApplicationForms(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		AppFormsViewImpl view = new AppFormsViewImpl(localEventBus, proxyViewData);
		new AppFormsPresenter(globalEventBus, localEventBus, proxyData, view);
		windowManager.showWindow(view);
	}
	
	public void showSTCAppFormFormView(EventBus globalEventBus, ScAppForm appForm, boolean readOnly, boolean allowDelete) {
		EventBus localEventBus = new EventBus();
		AppFormFormViewImpl view = new AppFormFormViewImpl(localEventBus, proxyViewData);
		new AppFormFormPresenter(globalEventBus, localEventBus, proxyData, view, appForm, readOnly, allowDelete);
		windowManager.showWindow(view);
	}
	
	public void showSTCAppFormSectionFormView(EventBus globalEventBus, ScAppFormSection appFormSection) {
		EventBus localEventBus = new EventBus();
		SectionFormViewImpl view = new SectionFormViewImpl(localEventBus, proxyViewData);
		new SectionFormPresenter(globalEventBus, localEventBus, proxyData, view, appFormSection);
		windowManager.showWindow(view);
	}
	
	public void showSTCAppFormQuestionFormView(EventBus globalEventBus, ScAppFormQuestion appFormQuestion, ScAppForm appForm) {
		EventBus localEventBus = new EventBus();
		SectionQuestionFormViewImpl view = new SectionQuestionFormViewImpl(localEventBus, proxyViewData);
		new SectionQuestionFormPresenter(globalEventBus, localEventBus, proxyData, view, appFormQuestion, appForm);
		windowManager.showWindow(view);
	}
	
	public StcApplicationFormPresenter showSTCApplicationFormView(EventBus globalEventBus, ScAppForm appForm, ScEvent event, ScEventParticipant participant, boolean testMode) {
		EventBus localEventBus = new EventBus();
		StcApplicationFormViewImpl view = new StcApplicationFormViewImpl(localEventBus, proxyViewData);
		StcApplicationFormPresenter result = new StcApplicationFormPresenter(globalEventBus, localEventBus, proxyData, view, appForm, event, participant, testMode);
		windowManager.showWindow(view);
		return result;
	}

	public void showEmailTemplateFormView(EventBus globalEventBus, EmailTemplate emailTemplate) {
		EventBus localEventBus = new EventBus();
		EmailTemplateFormViewImpl emailTemplateFormViewImpl = new EmailTemplateFormViewImpl(localEventBus, proxyViewData);
		new EmailTemplateFormPresenter(globalEventBus, localEventBus, proxyData, emailTemplateFormViewImpl, emailTemplate);
		windowManager.showWindow(emailTemplateFormViewImpl);
	}
	
	public void showEmailTemplateManagerView(EventBus globalEventBus, VEmailTemplate emailTemplateFilterData) {
		EventBus localEventBus = new EventBus();
		EmailTemplateManagerViewImpl emailTemplateManagerViewImpl = new EmailTemplateManagerViewImpl(localEventBus, proxyViewData);
		new EmailTemplateManagerPresenter(globalEventBus, localEventBus, proxyData, emailTemplateManagerViewImpl, emailTemplateFilterData);
		windowManager.showWindow(emailTemplateManagerViewImpl);
	}
	
	public void showEmailTemplateTimerView(EventBus globalEventBus, Long idEmailTemplate) {
		EventBus localEventBus = new EventBus();
		EmailTemplateTimerViewImpl emailTemplateTimerViewImpl = new EmailTemplateTimerViewImpl(localEventBus, proxyViewData);
		new EmailTemplateTimerPresenter(globalEventBus, localEventBus, proxyData, emailTemplateTimerViewImpl, idEmailTemplate);
		windowManager.showWindow(emailTemplateTimerViewImpl);
	}
	
	public void showEmailAttachmentTemplateFormView(EventBus globalEventBus, EmailAttachmentTemplate emailAttachmentTemplate) {
		EventBus localEventBus = new EventBus();
		EmailAttachmentTemplateFormViewImpl emailAttachmentTemplateFormViewImpl = new EmailAttachmentTemplateFormViewImpl(localEventBus, 
				proxyViewData);
		new EmailAttachmentTemplateFormPresenter(globalEventBus, localEventBus, proxyData, emailAttachmentTemplateFormViewImpl, 
				emailAttachmentTemplate);
		windowManager.showWindow(emailAttachmentTemplateFormViewImpl);
	}

	public ContractManagerExtendedPresenter showContractManagerExtendedView(EventBus globalEventBus, VPogodbe pogodbeFilterData) {
		EventBus localEventBus = new EventBus();
		ContractManagerExtendedViewImpl contractManagerExtendedViewImpl = new ContractManagerExtendedViewImpl(localEventBus, proxyViewData);
		ContractManagerExtendedPresenter contractManagerExtendedPresenter = new ContractManagerExtendedPresenter(globalEventBus, 
				localEventBus, proxyData, contractManagerExtendedViewImpl, pogodbeFilterData);
		
		windowManager.showWindow(localEventBus, contractManagerExtendedViewImpl, new ContractEvents.ContractManagerExtendedViewCloseEvent());
		return contractManagerExtendedPresenter;
	}
	
	public ContractExtensionPresenter showContractExtensionView(EventBus globalEventBus, VPogodbe contract, List<VPogodbe> contractList) {
		EventBus localEventBus = new EventBus();
		ContractExtensionViewImpl contractExtensionViewImpl = new ContractExtensionViewImpl(localEventBus, proxyViewData);
		ContractExtensionPresenter contractExtensionPresenter = new ContractExtensionPresenter(globalEventBus, localEventBus, proxyData, 
				contractExtensionViewImpl, contract, contractList);
		
		windowManager.showWindow(localEventBus, contractExtensionViewImpl, Objects.nonNull(contract.getIdWebCall()), 
				new ContractEvents.ContractExtensionViewCloseEvent());
		return contractExtensionPresenter;
	}

	public void showParticipantFormView(EventBus globalEventBus, ScEventParticipant participant) {
		EventBus localEventBus = new EventBus();
		ParticipantFormViewImpl view = new ParticipantFormViewImpl(localEventBus, proxyViewData);
		new ParticipantFormPresenter(globalEventBus, localEventBus, proxyData, view, participant);
		windowManager.showWindow(view);
	}
	
	public void showInvoiceExtractManagerView(EventBus globalEventBus, VSaldkontIzpisek saldkontIzpisekFilterData, Class<?> callerClass) {
		EventBus localEventBus = new EventBus();
		InvoiceExtractManagerViewImpl invoiceExtractManagerViewImpl = new InvoiceExtractManagerViewImpl(localEventBus, proxyViewData);
		new InvoiceExtractManagerPresenter(globalEventBus, localEventBus, proxyData, invoiceExtractManagerViewImpl, saldkontIzpisekFilterData, callerClass);
		windowManager.showWindow(invoiceExtractManagerViewImpl);
	}
	
	public void showInvoiceExtractClickOptionsView(EventBus globalEventBus, Long idSaldkontIzpisek) {
		EventBus localEventBus = new EventBus();
		InvoiceExtractClickOptionsViewImpl invoiceExtractClickOptionsViewImpl = new InvoiceExtractClickOptionsViewImpl(localEventBus, proxyViewData);
		new InvoiceExtractClickOptionsPresenter(globalEventBus, localEventBus, proxyData, invoiceExtractClickOptionsViewImpl, idSaldkontIzpisek);
		windowManager.showWindow(invoiceExtractClickOptionsViewImpl);
	}

	public void showEventCertificateFormView(EventBus globalEventBus, ScEventCertificate eventCertificate) {
		EventBus localEventBus = new EventBus();
		EventCertFormViewImpl view = new EventCertFormViewImpl(localEventBus, proxyViewData);
		new EventCertFormPresenter(globalEventBus, localEventBus, proxyData, view, eventCertificate);
		windowManager.showWindow(view);
	}
	
	public void showContactManagerView(EventBus globalEventBus, Contact contactFilterData) {
		EventBus localEventBus = new EventBus();
		ContactManagerViewImpl view = new ContactManagerViewImpl(localEventBus, proxyViewData);
		new ContactManagerPresenter(globalEventBus, localEventBus, proxyData, view, contactFilterData);
		windowManager.showWindow(view);
	}
}
