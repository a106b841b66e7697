/*
 * Lets the user assign courses to an order's lines on a working copy and writes the chosen courses
 * back to the real order only when the user confirms. The constructor copies the order's lines,
 * sets up the view and shows the copies. Course events stamp the chosen course on the selected
 * copies. Confirm copies the courses back to the original lines and then posts a success event on
 * the global bus. Cancel only closes the view, so the order keeps its old courses. The copy list
 * is the state every handler shares.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.FbOrder;
import si.galsavo.mm.entities.FbOrderDetail;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class FbOrderDetailCourseSelectionPresenter extends BasePresenter {
	
	private FbOrderDetailCourseSelectionView view;
	private FbOrder fbOrder;
	private List<FbOrderDetail> modifiedOrderDetails;

	public FbOrderDetailCourseSelectionPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			FbOrderDetailCourseSelectionView view, FbOrder fbOrder) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.fbOrder = fbOrder;
		// The copy must exist before init(), because init() ends by handing this list to the view.
		this.modifiedOrderDetails = createFbOrderDetailsCopy();
		init();
	}
	
	private List<FbOrderDetail> createFbOrderDetailsCopy() {
		// Each copy keeps the original id and its position, by which setCoursesToOriginalDetails
		// matches it back to the original line.
		List<FbOrderDetail> fbOrderDetailsCopy = new ArrayList<>(fbOrder.getOrderDetails().size());
		for (FbOrderDetail orderDetail : fbOrder.getOrderDetails()) {
			FbOrderDetail orderDetailCopy = new FbOrderDetail(orderDetail);
			orderDetailCopy.setIdFbOrderDetail(orderDetail.getIdFbOrderDetail());
			orderDetailCopy.setProductName(orderDetail.getProductName());
			orderDetailCopy.setCanBeEdited(true);
			fbOrderDetailsCopy.add(orderDetailCopy);
		}
		return fbOrderDetailsCopy;
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("SET_COURSES"));
		view.init();
		addOrReplaceComponents();
		refreshOrderDetails();
	}
	
	private void addOrReplaceComponents() {
		view.addTable(fbOrder.isTouchMode());
		// The number of course buttons comes from the FB_NUMBER_OF_COURSES setting rather than
		// from the order.
		view.addButtons(fbOrder.isTouchMode(), getEjbProxy().getSettings().getMarinaMarinaIntegerSetting(SNastavitveNaziv.FB_NUMBER_OF_COURSES));
		// In touch mode the table gets a wider "selected" column of 70, a larger font and 10 rows
		// per page.
		if (fbOrder.isTouchMode()) {
			view.setTableColumnWidth("selected", 70);
			view.increaseTableFontSize();
			view.setTablePageLength(10);
		}
	}
	
	private void refreshOrderDetails() {
		view.updateOrderDetails(modifiedOrderDetails);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		
	}
	
	@Subscribe
	public void handleEvent(FbEvents.SelectFbOrderDetailCourseEvent event) {
		// For example, if copies 0 and 2 are selected and course 2 is picked, both get course 2.
		// Then every selection is cleared, so the next pick starts from nothing selected.
		modifiedOrderDetails.stream().filter(od -> Utils.getPrimitiveFromBoolean(od.getSelected()))
				.forEach(od -> od.setCourse(event.getCourse()));
		modifiedOrderDetails.stream().forEach(od -> od.setSelected(false));
		refreshOrderDetails();
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		view.closeView();
		// The original lines are updated before the success event is posted, so listeners see the
		// new courses.
		setCoursesToOriginalDetails();
		getGlobalEventBus().post(new FbEvents.FbOrderDetailCourseSelectionSuccessEvent());
	}
	
	private void setCoursesToOriginalDetails() {
		for (int i = 0; i < modifiedOrderDetails.size(); i++) {
			FbOrderDetail modifiedOrderDetail = modifiedOrderDetails.get(i);
			// Copies are matched by position, since unsaved lines have no id; copies with no original are skipped.
			FbOrderDetail originalDetail = i < fbOrder.getOrderDetails().size() ? fbOrder.getOrderDetails().get(i) : null;
			if (Objects.nonNull(originalDetail)) {
				originalDetail.setCourse(modifiedOrderDetail.getCourse());
			}
		}
	}
	
	public FbOrderDetailCourseSelectionView getView() {
		return view;
	}

}
