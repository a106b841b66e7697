/*
 * Adds insert, insert-from-template and edit buttons to the inherited work order search view and
 * lets the presenter toggle them. initView creates the three buttons, each posting its
 * WorkOrderEvents event on the presenter bus when clicked, and places them in the result table's
 * page navigation bar. The setters act on those button fields, so they need initView to have run
 * first. Form opening is passed to the proxy's view shower with the presenter bus.
 */
package si.galsavo.mmweb.views.workorder;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class WorkOrderManagerViewImpl extends WorkOrderSearchViewImpl implements WorkOrderManagerView {

	private InsertButton insertWorkOrderButton;
	private InsertButton insertWorkOrderFromTemplateButton;
	private EditButton editWorkOrderButton;

	public WorkOrderManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// The plain insert and edit buttons take the locale, while the template button takes a
		// translated caption for its own label.
		insertWorkOrderButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new WorkOrderEvents.InsertWorkOrderEvent());
		insertWorkOrderFromTemplateButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("INSERT_FROM_TEMPLATE"),
				new WorkOrderEvents.InsertWorkOrderFromTemplateEvent());
		editWorkOrderButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new WorkOrderEvents.EditWorkOrderEvent());
		buttonsLayout.addComponents(new Component[] { insertWorkOrderButton, insertWorkOrderFromTemplateButton, editWorkOrderButton });

		// The buttons sit ahead of the paging controls in the table's own navigation bar, not in a
		// separate toolbar.
		getWorkOrderTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setInsertWorkOrderButtonEnabled(boolean enabled) {
		insertWorkOrderButton.setEnabled(enabled);
	}

	@Override
	public void setInsertWorkOrderFromTemplateButtonEnabled(boolean enabled) {
		insertWorkOrderFromTemplateButton.setEnabled(enabled);
	}

	@Override
	public void setEditWorkOrderButtonEnabled(boolean enabled) {
		editWorkOrderButton.setEnabled(enabled);
	}

	@Override
	public void setInsertWorkOrderButtonVisible(boolean visible) {
		insertWorkOrderButton.setVisible(visible);
	}

	@Override
	public void setInsertWorkOrderFromTemplateButtonVisible(boolean visible) {
		insertWorkOrderFromTemplateButton.setVisible(visible);
	}

	@Override
	public void setEditWorkOrderButtonVisible(boolean visible) {
		editWorkOrderButton.setVisible(visible);

	}

	@Override
	public void showWorkOrderFormView(MDeNa mDeNa) {
		// The presenter bus is passed along so the opened form's presenter can post back to this
		// screen's presenter.
		getProxy().getViewShower().showWorkOrderFormView(getPresenterEventBus(), mDeNa);
	}

	@Override
	public void showWorkOrderCreateFormView(MDeNa mDeNa) {
		// Opens the small template-choosing form rather than the full work order form.
		getProxy().getViewShower().showWorkOrderCreateFormView(getPresenterEventBus(), mDeNa);
	}

}
