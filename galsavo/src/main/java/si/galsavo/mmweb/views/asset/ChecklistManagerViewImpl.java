/*
 * Adds insert and edit buttons to the checklist search window and lets a presenter enable, disable
 * or hide them and open the checklist form. Each button is built with the presenter event bus and
 * the checklist event it carries. The buttons exist only after initView has run, so the enable and
 * visibility setters must not be called before it. initView in turn needs the results table, which
 * the parent creates in addChecklistTable.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Checklist;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.ChecklistEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

@SuppressWarnings("serial")
public class ChecklistManagerViewImpl extends ChecklistSearchViewImpl implements ChecklistManagerView {

	/**
	 * Null until initView runs, and so is editChecklistButton.
	 */
	private InsertButton insertChecklistButton;
	private EditButton editChecklistButton;

	public ChecklistManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		insertChecklistButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new ChecklistEvents.InsertChecklistEvent());
		editChecklistButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new ChecklistEvents.EditChecklistEvent());
		buttonsLayout.addComponents(new Component[]{insertChecklistButton, editChecklistButton});
		// The buttons go into the table's page navigation bar. getChecklistTableView returns null
		// until addChecklistTable has run, so this must come after the table is added.
		getChecklistTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setInsertChecklistButtonEnabled(boolean enabled) {
		insertChecklistButton.setEnabled(enabled);
	}

	@Override
	public void setEditChecklistButtonEnabled(boolean enabled) {
		editChecklistButton.setEnabled(enabled);
	}

	@Override
	public void setInsertChecklistButtonVisible(boolean visible) {
		insertChecklistButton.setVisible(visible);
	}

	@Override
	public void showChecklistFormView(Checklist checklist) {
		// Passes this window's presenter bus to the shared view shower along with the checklist to
		// show.
		getProxy().getViewShower().showChecklistFormView(getPresenterEventBus(), checklist);
	}
}
