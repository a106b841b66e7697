/*
 * Extends the pattern search window with insert and edit buttons, placed in the table's page
 * navigation bar before the navigation controls. The buttons exist only after initView, so the
 * enable setters must not be called earlier.
 */
package si.galsavo.mmweb.views.marina;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Nnpattern;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.PatternEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class PatternManagerViewImpl extends PatternSearchViewImpl implements PatternManagerView {

	private InsertButton insertPatternButton;
	private EditButton editPatternButton;

	public PatternManagerViewImpl(EventBus eventBus, ProxyViewData proxyViewData) {
		super(eventBus, proxyViewData);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);

		// Each button carries its own event object; the presenter subscribes to InsertPatternEvent
		// and EditPatternEvent.
		insertPatternButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new PatternEvents.InsertPatternEvent());
		editPatternButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new PatternEvents.EditPatternEvent());

		buttonsLayout.addComponents(new Component[]{insertPatternButton, editPatternButton});
		getPatternTableViewImpl().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setInsertPatternButtonEnabled(boolean enabled) {
		insertPatternButton.setEnabled(enabled);
	}

	@Override
	public void setEditPatternButtonEnabled(boolean enabled) {
		editPatternButton.setEnabled(enabled);
	}

	@Override
	public void showPatternFormView(Nnpattern nnpattern) {
		// The form is opened through the shared view shower, with this window's presenter bus.
		getProxy().getViewShower().showPatternFormView(getPresenterEventBus(),nnpattern);
	}

}
