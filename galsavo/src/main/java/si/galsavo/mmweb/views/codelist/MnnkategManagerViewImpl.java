/*
 * Adds insert and edit buttons to the inherited category search view, placing them in a row before
 * the table's page navigation. Through the view interface, the presenter can switch each button on
 * or off, close the view, and open the category form for a given entity.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.MNnkateg;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.CodebookEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class MnnkategManagerViewImpl extends MnnkategSearchViewImpl implements MnnkategManagerView {
	
	/**
	 * Both button fields stay null until initView runs, so the two enable setters must not be
	 * called before it.
	 */
	private InsertButton insertMNnkategButton;
	private EditButton editMNnkategButton;

	public MnnkategManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// Each button posts its own event on the presenter bus; the manager presenter subscribes
		// to both.
		insertMNnkategButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new CodebookEvents.InsertMNnkategEvent());
		editMNnkategButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new CodebookEvents.EditMNnkategEvent());
		buttonsLayout.addComponents(new Component[]{insertMNnkategButton, editMNnkategButton});
		
		// The buttons go in front of the table's page navigation, so initView must run after the
		// table exists.
		getMnnkategTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setInsertMNnkategButtonEnabled(boolean enabled) {
		insertMNnkategButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditMNnkategButtonEnabled(boolean enabled) {
		editMNnkategButton.setEnabled(enabled);
	}
	
	@Override
	public void showMNnkategFormView(MNnkateg mnnkateg) {
		// The form is opened through the proxy's view shower and gets this view's presenter bus
		// along with the entity.
		getProxy().getViewShower().showMnnkategFormView(getPresenterEventBus(), mnnkateg);
	}
	
}
