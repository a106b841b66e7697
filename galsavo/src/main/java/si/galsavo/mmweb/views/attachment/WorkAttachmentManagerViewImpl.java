/*
 * Adds management controls to the attachment search window. Above the form sits a button row with
 * a refresh button built with the refresh-online-state event and an import button built with the
 * spreadsheet-import event. Below sits a full-width bar of common buttons, whose confirm button
 * the presenter can enable or disable. The show methods pass each request to the proxy's window
 * manager or view shower, mostly together with the presenter event bus. The read-only setters and
 * refreshTable work on the table that the inherited addAttachmentTable creates, so they need it to
 * exist first.
 */
package si.galsavo.mmweb.views.attachment;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import java.math.BigDecimal;
import java.util.Collection;

import si.galsavo.common.enums.FieldType;
import si.galsavo.mm.entities.NndataImport;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.AttachmentEvents;
import si.galsavo.mmweb.events.main.DataImportEvents;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.RefreshButton;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;

public class WorkAttachmentManagerViewImpl extends WorkAttachmentSearchViewImpl implements WorkAttachmentManagerView {

	/**
	 * Kept so that setRefreshStatesOnlineButtonVisible can toggle it later; it stays null until
	 * initView has run createTopButtonsLayout.
	 */
	private RefreshButton refreshStatesOnlineButton;
	/**
	 * Assigned only in initView, and setConfirmButtonEnabled dereferences it, so initView must run
	 * before any confirm toggling.
	 */
	private CommonButtonsLayout commonButtonsLayout;

	public WorkAttachmentManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
		addContextClickListener();
	}

	@Override
	public void initView() {
		// getSearchButtonsLayout returns null until the inherited init has built the filter
		// layout, so this call needs that init to have run first.
		getSearchButtonsLayout().getRightLayout().addComponent(createTopButtonsLayout());
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setWidth(100, Sizeable.Unit.PERCENTAGE);
		buttonsLayout.setSpacing(true);
		// Built with the presenter event bus and the proxy's locale, the same pair the inherited
		// search buttons use.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		buttonsLayout.addComponents(commonButtonsLayout);
		// The row is 100% wide, so bottom-right alignment pushes the common buttons to the
		// window's right edge.
		buttonsLayout.setComponentAlignment(commonButtonsLayout, Alignment.BOTTOM_RIGHT);
		getLayout().addComponent(buttonsLayout);
	}

	private HorizontalLayout createTopButtonsLayout() {
		// Each button is handed the presenter bus and the event instance it is tied to, so the
		// presenter decides what a click does.
		refreshStatesOnlineButton = new RefreshButton(getPresenterEventBus(), getProxy().getTranslation("REFRESH_V"),
				new AttachmentEvents.RefreshAttachmentsStateOnlineEvent());
		TableButton importDataFromSpreadsheetButton = new TableButton(getPresenterEventBus(),
				getProxy().getTranslation("IMPORT_FROM_SPREADSHEET"),
				new DataImportEvents.ShowSpreadsheetDataImportFormViewEvent());

		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		buttonsLayout.addComponents(refreshStatesOnlineButton, importDataFromSpreadsheetButton);
		return buttonsLayout;
	}

	@Override
	public void showWarning(String warning) {
		// Warning, info and question pass the presenter bus, but showNotification below passes
		// only the text.
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void showInfo(String info) {
		getProxy().getWindowManager().showInfo(getPresenterEventBus(), info);
	}

	@Override
	public void showQuestion(String senderId, String question) {
		// senderId is passed through unchanged next to the question text.
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void refreshTable() {
		// Asks the Vaadin table to rebuild its cached rows from the current container; the filter
		// and the page stay as they are.
		getWorkAttachmentTableView().getLazyCustomTable().getCustomTable().refreshRowCache();
	}

	@Override
	public void setSelectedFieldsReadOnly(boolean readOnly) {
		// Only the item ids returned at call time are changed, so a row added later keeps its own
		// read-only state. Every item must have a "selected" property, because getItemProperty is
		// dereferenced directly.
		Collection<?> itemIds = getWorkAttachmentTableView().getLazyCustomTable().getCustomTable().getItemIds();
		for (Object itemId : itemIds) {
			getWorkAttachmentTableView().getLazyCustomTable().getCustomTable().getItem(itemId).getItemProperty("selected")
					.setReadOnly(readOnly);
		}
	}

	@Override
	public void setReadDateFieldsReadOnly(boolean readOnly) {
		// Same per-row walk as the "selected" setter, here applied to the "readDate" property.
		Collection<?> itemIds = getWorkAttachmentTableView().getLazyCustomTable().getCustomTable().getItemIds();
		for (Object itemId : itemIds) {
			getWorkAttachmentTableView().getLazyCustomTable().getCustomTable().getItem(itemId).getItemProperty("readDate")
					.setReadOnly(readOnly);
		}
	}

	@Override
	public void setInvoiceFieldsReadOnly(boolean readOnly) {
		// Same per-row walk, applied to the "invoice" property.
		Collection<?> itemIds = getWorkAttachmentTableView().getLazyCustomTable().getCustomTable().getItemIds();
		for (Object itemId : itemIds) {
			getWorkAttachmentTableView().getLazyCustomTable().getCustomTable().getItem(itemId).getItemProperty("invoice")
					.setReadOnly(readOnly);
		}
	}

	@Override
	public void setOccupyFieldsReadOnly(boolean readOnly) {
		// Same per-row walk, applied to the "occupy" property.
		Collection<?> itemIds = getWorkAttachmentTableView().getLazyCustomTable().getCustomTable().getItemIds();
		for (Object itemId : itemIds) {
			getWorkAttachmentTableView().getLazyCustomTable().getCustomTable().getItem(itemId).getItemProperty("occupy")
					.setReadOnly(readOnly);
		}
	}

	@Override
	public void setConfirmButtonEnabled(boolean enabled) {
		// Looks the button up by CommonButtonType.CONFIRM in the bar created in initView.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CONFIRM).setEnabled(enabled);
	}

	@Override
	public void setRefreshStatesOnlineButtonVisible(boolean visible) {
		refreshStatesOnlineButton.setVisible(visible);
	}

	@Override
	public void showContextClickOptionsView() {
		// Every view-shower call below also forwards the presenter bus, followed by the arguments
		// unchanged.
		getProxy().getViewShower().showContextClickOptionsView(getPresenterEventBus());
	}

	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {
		getProxy().getViewShower().showUserShortcutFormView(getPresenterEventBus(), userShortcut);
	}

	@Override
	public void showTableColumnOptionsView(String columnId, FieldType fieldType) {
		getProxy().getViewShower().showTableColumnOptionsView(getPresenterEventBus(), columnId, fieldType);
	}

	@Override
	public void showSpreadsheetDataImportFormView(NndataImport.DataImportType dataImportType) {
		getProxy().getViewShower().showSpreadsheetDataImportFormView(getPresenterEventBus(), dataImportType);
	}

	@Override
	public void showSimpleNumberFormView(String id, String viewCaption, String inputCaption, BigDecimal number) {
		getProxy().getViewShower().showSimpleNumberFormView(getPresenterEventBus(), id, viewCaption, inputCaption, number);
	}

	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		getProxy().getViewShower().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}

	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}

}
