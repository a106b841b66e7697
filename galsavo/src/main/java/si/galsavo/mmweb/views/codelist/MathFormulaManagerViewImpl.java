/*
 * Adds insert and edit buttons to the search window and opens the formula form through the view
 * shower. initView must run after the superclass has created the table, because the buttons are
 * placed in the table's page navigation bar.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.MathFormula;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.MathFormulaEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class MathFormulaManagerViewImpl extends MathFormulaSearchViewImpl implements MathFormulaManagerView {

	private InsertButton insertMathFormulaButton;
	private EditButton editMathFormulaButton;

	public MathFormulaManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// Each button posts its given event on the presenter bus, where
		// MathFormulaManagerPresenter subscribes to it.
		insertMathFormulaButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new MathFormulaEvents.InsertMathFormulaEvent());
		editMathFormulaButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new MathFormulaEvents.EditMathFormulaEvent());
		
		buttonsLayout.addComponents(new Component[] { insertMathFormulaButton, editMathFormulaButton });
		
		// Placed before the paging controls; getMathFormulaTableView returns null until
		// addMathFormulaTable has run.
		getMathFormulaTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setInsertMathFormulaButtonEnabled(boolean enabled) {
		insertMathFormulaButton.setEnabled(enabled);
	}

	@Override
	public void setEditMathFormulaButtonEnabled(boolean enabled) {
		editMathFormulaButton.setEnabled(enabled);
	}
	
	@Override
	public void showMathFormulaFormView(MathFormula mathFormula) {
		// Passes this window's presenter bus along with the formula to be shown.
		getProxy().getViewShower().showMathFormulaFormView(getPresenterEventBus(), mathFormula);
	}
	
}
