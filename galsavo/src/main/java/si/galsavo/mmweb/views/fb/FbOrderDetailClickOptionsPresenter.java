/*
 * Presents a small options dialog for one order detail line and lets the user attach a predefined
 * note to it. The note button is shown only when an order detail was passed in. A request for note
 * selection closes this dialog and opens a note selection view, filtered to active notes of the
 * proxy's location or with no location. A selected note is written into the order detail's comment
 * in place, so the caller holding the same object sees the change, and a RefreshViewEvent then
 * goes to the global bus.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.FbNote;
import si.galsavo.mm.entities.FbOrderDetail;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.RefreshViewEvent;

public class FbOrderDetailClickOptionsPresenter extends BasePresenter {

	private FbOrderDetailClickOptionsView view;
	private FbOrderDetail fbOrderDetail;
	
	public FbOrderDetailClickOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			FbOrderDetailClickOptionsView view, FbOrderDetail fbOrderDetail) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.fbOrderDetail = fbOrderDetail;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("OPTION_NP"));
		setFieldsVisibility();
	}
	
	private void setFieldsVisibility() {
		view.setNoteButtonVisible(Objects.nonNull(fbOrderDetail));
	}
	
	@Subscribe
	public void handleEvent(FbEvents.ShowFbNoteSelectionViewEvent event) {
		view.closeView();
		view.showFbNoteSelectionView(getFbNoteFilterData());
	}
	
	private FbNote getFbNoteFilterData() {
		FbNote noteFilterData = new FbNote();
		noteFilterData.setIdFbLocation(getProxy().getFbLocationId());
		noteFilterData.setFbLocationCanBeEmpty(true);
		noteFilterData.setActive(YesNoKey.YES.engVal());
		return noteFilterData;
	}
	
	@Subscribe
	public void handleEvent(FbEvents.FbNoteSelectionSuccessEvent event) {
		FbNote fbNote = event.getEntity();
		if(Objects.nonNull(fbOrderDetail) && Objects.nonNull(fbNote)) {
			// A blank comment is replaced by the note; otherwise the note is appended after a
			// comma, so "no ice" plus "lemon" gives "no ice, lemon".
			if(StringUtils.isBlank(fbOrderDetail.getComment())) {
				fbOrderDetail.setComment(fbNote.getNote());
			} else {
				fbOrderDetail.setComment(new StringBuilder(fbOrderDetail.getComment()).append(", ").append(fbNote.getNote()).toString());
			}
		}
		// Posted even when the detail or the note is null and nothing changed.
		getGlobalEventBus().post(new RefreshViewEvent());
	}
}
