/*
 * Shows a list of email templates in a window and, when the user selects one, closes the window
 * and posts an EmailTemplateSelectionSuccessEvent carrying that template on the global bus. The
 * constructor fills the view at once: caption, then layout, then table data, in that order because
 * the table exists only after view.init.
 */
package si.galsavo.mmweb.views.email;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;
import java.util.Objects;

import si.galsavo.mm.entities.EmailTemplate;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.EmailTemplateEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class EmailTemplateSelectionPresenter extends BasePresenter {

	private EmailTemplateSelectionView view;

	public EmailTemplateSelectionPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, EmailTemplateSelectionView view,
			List<EmailTemplate> emailTemplates) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		init(emailTemplates);
	}

	private void init(List<EmailTemplate> emailTemplates) {
		view.setViewCaption(getProxy().getTranslation("SELECT_TEMPLATE"));
		view.init();
		view.updateEmailTemplateTable(emailTemplates);
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Events with no selected bean, or with a bean of an unrelated class, are ignored, so
		// clearing the selection does nothing.
		if(Objects.nonNull(event.getSelectedBean()) && event.getSelectedBean().getClass().isAssignableFrom(EmailTemplate.class)) {
			doActionOnEmailTemplateSelection((EmailTemplate) event.getSelectedBean());
		}
	}

	private void doActionOnEmailTemplateSelection(EmailTemplate emailTemplate) {
		// The window closes before the success event is posted.
		view.closeView();
		getGlobalEventBus().post(new EmailTemplateEvents.EmailTemplateSelectionSuccessEvent().setEntity(emailTemplate));
	}

}
