/*
 * Extends the category search screen with insert, edit and refresh. Table selection is stored as
 * the selected category; it enables the edit button and opens the form right away. Insert builds a
 * new category from the current filter's group and opens the same form. Save and delete success
 * events reload the table from the first page.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.MNnkateg;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.CodebookEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class MnnkategManagerPresenter extends MnnkategSearchPresenter {
	
	private MnnkategManagerView view;
	/**
	 * Row last selected in the table, or null; the edit button is enabled only when it is set.
	 */
	private MNnkateg selectedMNnkateg;
	/**
	 * Filter the search started with; new categories take their group and default type from it.
	 */
	private MNnkateg mnnkategFilterData;

	public MnnkategManagerPresenter(EventBus globalEventBus,
			EventBus presenterEventBus, ProxyData proxy,
			MnnkategManagerView view, MNnkateg mnnkategFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, mnnkategFilterData);
		this.view = view;
		this.mnnkategFilterData = mnnkategFilterData;
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertMNnkategButtonEnabled(true);
		view.setEditMNnkategButtonEnabled(selectedMNnkateg != null);
	}
	
	@Subscribe
	public void handleEvent(CodebookEvents.InsertMNnkategEvent event) {
		MNnkateg mnnkateg = new MNnkateg();
		// New categories are placed in the group of the current filter. Their type is "P", or "X"
		// when the filter's kategorija equals 1L, so a filter with kategorija 1 gives "X" and a
		// null kategorija gives "P".
		mnnkateg.setSifraSklopa(mnnkategFilterData.getSifraSklopa());
		mnnkateg.setVrsta("P");
		if (Objects.nonNull(mnnkategFilterData.getKategorija()) && mnnkategFilterData.getKategorija().equals(1L)) {
			mnnkateg.setVrsta("X");
		}
		// Preset flags: no price type link, no date range, and has a price.
		mnnkateg.setPriceTypeLink(YesNoKey.NO.engVal());
		mnnkateg.setDateRangeCateg(YesNoKey.NO.engVal());
		mnnkateg.setHasPrice(YesNoKey.YES.engVal());
		view.showMNnkategFormView(mnnkateg);
	}
	
	@Subscribe
	public void handleEvent(CodebookEvents.EditMNnkategEvent event) {
		showMNnkategFormViewFromSelectedObject();
	}
	
	private void showMNnkategFormViewFromSelectedObject() {
		// Reloads the record by its id instead of passing on the table bean, so the form edits a
		// fresh copy of the stored data.
		MNnkateg mnnkateg = getEjbProxy().getUtils().findEntity(MNnkateg.class, selectedMNnkateg.getIdKat());
		view.showMNnkategFormView(mnnkateg);
	}
	
	@Subscribe
	public void handleEvent(CodebookEvents.MNnkategWriteToDBSuccessEvent event) {
		getMNnkategTablePresenter().goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(CodebookEvents.MNnkategDeleteFromDBSuccessEvent event) {
		// The deleted row no longer exists, so the selection is cleared and the edit button is
		// disabled before the reload.
		selectedMNnkateg = null;
		setFieldsEnabledOrDisabled();
		getMNnkategTablePresenter().goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// The selection is kept only when the event's target class is MNnkateg or one of its
		// supertypes. A null bean or another target class clears it.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(MNnkateg.class)) {
			selectedMNnkateg = (MNnkateg) event.getSelectedBean();
		} else {
			selectedMNnkateg = null;
		}
		setFieldsEnabledOrDisabled();
		if(selectedMNnkateg != null){
			showMNnkategFormViewFromSelectedObject();
		}
	}

}
