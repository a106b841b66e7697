/*
 * Extends the formula search screen with insert and edit actions. The superclass constructor first
 * builds the filter form and the table and runs the first search, and then init adds the buttons
 * to the table. The table selection is kept in selectedMathFormula, which enables the edit button
 * and opens the form, and a successful write re-runs the table search.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.MathFormula;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.MathFormulaEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class MathFormulaManagerPresenter extends MathFormulaSearchPresenter {

	private MathFormulaManagerView view;
	
	private MathFormula selectedMathFormula;
	
	public MathFormulaManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, MathFormulaManagerView view,
			MathFormula mathFormulaFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, mathFormulaFilterData);
		this.view = view;
		
		// Runs after the superclass setup, so the table that initView attaches buttons to already
		// exists.
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertMathFormulaButtonEnabled(true);
		// The edit handler reads selectedMathFormula, so the button stays disabled until a row is
		// selected.
		view.setEditMathFormulaButtonEnabled(Objects.nonNull(selectedMathFormula));
	}
	
	@Subscribe
	public void handleEvent(MathFormulaEvents.InsertMathFormulaEvent event) {
		view.showMathFormulaFormView(new MathFormula());
	}
	
	@Subscribe
	public void handleEvent(MathFormulaEvents.EditMathFormulaEvent event) {
		showMathFormulaFormViewFromSelectedObject();
	}
	
	private void showMathFormulaFormViewFromSelectedObject() {
		// Reloads the entity by id, so the form edits a freshly read copy and not the bean shown
		// in the table row.
		MathFormula mathFormula = getEjbProxy().getUtils().findEntity(MathFormula.class, selectedMathFormula.getIdMathFormula());
		view.showMathFormulaFormView(mathFormula);
	}
	
	@Subscribe
	public void handleEvent(MathFormulaEvents.MathFormulaWriteToDBSuccessEvent event) {
		getMathFormulaTablePresenter().search();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// An empty selection or any other target class clears the tracked formula and disables
		// edit.
		if (Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(MathFormula.class)) {
			selectedMathFormula = (MathFormula) event.getSelectedBean();
		} else {
			selectedMathFormula = null;
		}
		setFieldsEnabledOrDisabled();
		
		if (Objects.nonNull(selectedMathFormula)) {
			showMathFormulaFormViewFromSelectedObject();
		}
	}

}
