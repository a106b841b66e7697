/*
 * Adds insert and edit buttons to the search view, placed in the table's paging bar. Each click
 * posts its event to the presenter bus, where the manager presenter decides what to open. Opening
 * a form goes through the view shower on the same presenter bus, for a new entity or one looked up
 * again from the selection.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.DuplicateCheck;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.DuplicateCheckEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class DuplicateCheckManagerViewImpl extends DuplicateCheckSearchViewImpl implements DuplicateCheckManagerView {

	private InsertButton insertDuplicateCheckButton;
	private EditButton editDuplicateCheckButton;

	public DuplicateCheckManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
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
		insertDuplicateCheckButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(),
				new DuplicateCheckEvents.InsertDuplicateCheckEvent());
		editDuplicateCheckButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(),
				new DuplicateCheckEvents.EditDuplicateCheckEvent());
		buttonsLayout.addComponents(new Component[]{insertDuplicateCheckButton, editDuplicateCheckButton});
		getDuplicateCheckTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setInsertDuplicateCheckButtonEnabled(boolean enabled) {
		insertDuplicateCheckButton.setEnabled(enabled);
	}

	@Override
	public void setEditDuplicateCheckButtonEnabled(boolean enabled) {
		editDuplicateCheckButton.setEnabled(enabled);
	}

	@Override
	public void showDuplicateCheckFormView(DuplicateCheck duplicateCheck) {
		// Hands the entity, new or reloaded, to the view shower together with this window's
		// presenter bus.
		getProxy().getViewShower().showDuplicateCheckFormView(getPresenterEventBus(), duplicateCheck);
	}

}
