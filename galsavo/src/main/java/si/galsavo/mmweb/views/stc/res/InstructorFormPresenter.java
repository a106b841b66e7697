/*
 * Drives an instructor resource window whose only action is deletion. The constructor sets the
 * caption and builds the view. Cancel closes the window, and Delete opens a yes/no dialog tagged
 * with `DELETE_CONFIRMATION`. A YES reply carrying that tag deletes the instructor. Afterwards the
 * window closes and a success event with the instructor is posted on the global bus.
 */
package si.galsavo.mmweb.views.stc.res;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.ScInstructorResource;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.STCEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;

public class InstructorFormPresenter extends BasePresenter {

	private static final String DELETE_CONFIRMATION = "DELETE_CONFIRMATION";
	
	private InstructorFormView view;
	private ScInstructorResource instructor;
	
	public InstructorFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, InstructorFormView view, ScInstructorResource instructor) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.instructor = instructor;
		// Caption and layout are set in the constructor, so the view is complete once the
		// presenter exists.
		view.setViewCaption(instructor.getResTypeName());
		view.init(instructor);
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
    public void handleDeleteEvent(ButtonDeleteClickedEvent event) {
    	view.showYesNoQuestionDialog(getProxy().getTranslation("STC_INSTRUCTOR_DELETE_CONFIRMATION"), DELETE_CONFIRMATION);
    }
    
    @Subscribe
    public void handleEvent(DialogButtonClickedEvent event) {
		// Only a YES reply whose trimmed sender tag matches `DELETE_CONFIRMATION` leads to
		// deletion.
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), DELETE_CONFIRMATION) && event.getDialogButtonType() == DialogButtonType.YES) {
			handleDeleteClick();
		}
	}
    
    private void handleDeleteClick() {
    	try {
    		getProxy().getEjbProxy().getSTCUtil().doDelete(getProxy().getMarinaProxy(), instructor);
		} catch (Exception e) {
			view.showError(e.getMessage());
			// If deletion throws, the error is shown, the window stays open and no event is
			// posted.
			return;
		}
    	view.closeView();
    	// The global event carries the deleted instructor entity.
    	getGlobalEventBus().post(new STCEvents.ResourceWriteToDBSuccessEvent().setValue(instructor));
    }
}
