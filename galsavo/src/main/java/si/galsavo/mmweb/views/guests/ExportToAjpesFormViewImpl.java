/*
 * Vaadin window for the export, 30% wide. init builds a form on the presenter's
 * GuestCheckInDateData with a single "od" date field and an export button. addExportToAjpesTable
 * then appends a lazily paged table of check-in dates, which has its own presenter and bus.
 * Dialogs go through the window manager on the presenter bus, and showRegistrations opens the
 * registration search view with the given filter.
 */
package si.galsavo.mmweb.views.guests;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.HashMap;

import si.galsavo.mm.entities.VPrijave;
import si.galsavo.mm.enums.Config;
import si.galsavo.mm.utils.data.GuestCheckInDateData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.GuestBookEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.uiutils.button.IconizedButton;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class ExportToAjpesFormViewImpl extends BaseViewWindowImpl implements ExportToAjpesFormView {
	
	public ExportToAjpesFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
		setWidth("30%");
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(GuestCheckInDateData data) {
		BeanFieldGroup<GuestCheckInDateData> form = getProxy().getWebUtilityManager()
				.createFormForBean(GuestCheckInDateData.class, data);
		// The data source map is empty because this form has no list-backed fields.
		FieldCreator<GuestCheckInDateData> fieldCreator = new FieldCreator<GuestCheckInDateData>(GuestCheckInDateData.class,
				form, new HashMap<>(), getPresenterEventBus(), data, getProxy().getFieldCreatorProxyData());
		
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		Component checkInDateField = fieldCreator.createComponentByPropertyID("od");
		content.addComponent(checkInDateField);
		
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// The button carries a GuestBookEvents.ExportToAjpesEvent, the event type the form
		// presenter checks and confirms before exporting.
		IconizedButton exportButton = new IconizedButton(getPresenterEventBus(), getProxy().getTranslation("EXPORT_NS"),
				ThemeResourceType.TABLE_ICON, new GuestBookEvents.ExportToAjpesEvent());
		buttonsLayout.addComponents(exportButton);
		content.addComponent(buttonsLayout);
		
		getLayout().addComponent(content);
	}

	@Override
	public ExportToAjpesTablePresenter addExportToAjpesTable(ProxyData proxyData) {
		// A new bus that only this table view and its presenter are given.
		EventBus localEventBus = new EventBus();
		ExportToAjpesTableViewImpl viewImpl = new ExportToAjpesTableViewImpl(localEventBus, getProxy());
		// The form's presenter bus goes in the table presenter's global-bus slot, and the new bus
		// goes in its presenter-bus slot.
		ExportToAjpesTablePresenter tablePresenter = new ExportToAjpesTablePresenter(getPresenterEventBus(), 
				localEventBus, proxyData, viewImpl, Config.DEFAULT_NUM_OF_TABLE_ROWS);
		// Appended after the content that init added, so the table comes after the date field and
		// the export button.
		getLayout().addComponent(viewImpl.getLazyCustomTable());
		return tablePresenter;
	}

	@Override
	public void showQuestion(String senderId, String message) {
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, message);
	}

	@Override
	public void showError(String message) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);
	}
	
	@Override
	public void showInfo(String message) {
		getProxy().getWindowManager().showInfo(getPresenterEventBus(), message);
	}
	
	@Override
	public void showRegistrations(VPrijave regFilter) {
		getProxy().getViewShower().showRegistrationSearchView(getPresenterEventBus(), regFilter);
	}
}
