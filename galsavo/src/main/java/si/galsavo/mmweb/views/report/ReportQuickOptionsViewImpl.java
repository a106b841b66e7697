/*
 * Builds a window with two buttons in the base layout: a history button that posts
 * ShowBatchPrintManagerViewEvent and an edit button that posts EditReportEvent, both on the
 * presenter event bus. The buttons are built in the constructor, so the visibility setters work as
 * soon as the view exists.
 */
package si.galsavo.mmweb.views.report;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;

import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.ReportEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.HistoryButton;

public class ReportQuickOptionsViewImpl extends BaseViewWindowImpl implements ReportQuickOptionsView {
	
	private HistoryButton showReportHistoryButton;
	private EditButton editReportButton;

	public ReportQuickOptionsViewImpl(EventBus eventBus, ProxyViewData proxy) {
		super(eventBus, proxy, true, -1);
		initLayout();
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	private void initLayout() {
		showReportHistoryButton = new HistoryButton(getPresenterEventBus(),
				getProxy().getTranslation("SHOW_HISTORY"), new ReportEvents.ShowBatchPrintManagerViewEvent());
		// Both buttons get the same 200 point width and left aligned icon and caption, so they
		// share one column width.
		showReportHistoryButton.setWidth(200f, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showReportHistoryButton, getProxy().getStyleGenerator());
		
		editReportButton = new EditButton(getPresenterEventBus(), getProxy().getTranslation("EDIT_V"), new ReportEvents.EditReportEvent());
		editReportButton.setWidth(200f, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(editReportButton, getProxy().getStyleGenerator());
		
		// Added in this order, so history comes before edit.
		getLayout().addComponents(showReportHistoryButton, editReportButton);
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setShowReportHistoryButtonVisible(boolean visible) {
		showReportHistoryButton.setVisible(visible);
	}

	@Override
	public void setEditReportButtonVisible(boolean visible) {
		editReportButton.setVisible(visible);
	}
	
}
