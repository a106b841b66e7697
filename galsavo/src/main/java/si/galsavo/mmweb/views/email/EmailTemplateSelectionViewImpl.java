/*
 * Window holding a single table of EmailTemplate rows, sized to show ten at a time. The table gets
 * the presenter bus, on which EmailTemplateSelectionPresenter listens for
 * TableSelectionChangedEvent; warnings, errors and questions are delegated to the window manager
 * with that bus.
 */
package si.galsavo.mmweb.views.email;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;

import java.util.List;

import si.galsavo.mm.entities.EmailTemplate;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;

public class EmailTemplateSelectionViewImpl extends BaseViewWindowImpl implements EmailTemplateSelectionView {

	/**
	 * Created by init; updateEmailTemplateTable throws NullPointerException if called before that.
	 */
	private CustomTable<EmailTemplate> emailTemplateTable;

	public EmailTemplateSelectionViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init() {
		initLayout();
	}

	private void initLayout() {
		// Rows are keyed by the idEmailTemplate property, and the table is given the presenter
		// bus.
		emailTemplateTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), EmailTemplate.class, "idEmailTemplate", "tablePropertyQuickSelection");
		emailTemplateTable.setWidth(300, Sizeable.Unit.POINTS);
		// Shows 10 rows at once; further rows scroll.
		emailTemplateTable.setPageLength(10);
		getLayout().addComponents(new Component[]{emailTemplateTable});
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		// Unlike warnings, errors and questions, a notification is shown without the presenter
		// bus.
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void showQuestion(String senderId, String question) {
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void updateEmailTemplateTable(List<EmailTemplate> emailTemplates) {
		// Hands the list to the table's helper, which supplies the rows the table shows.
		emailTemplateTable.getTcHelper().updateData(emailTemplates);
	}

}
