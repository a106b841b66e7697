/*
 * Server side of a Vaadin JavaScript component that wraps the scheduler scripts listed below.
 * Browser callbacks arrive through named functions registered on attach. Each one turns its JSON
 * arguments into a typed event and posts it on the EventBus passed to the constructor. Guava's
 * EventBus runs subscribers on the posting thread by default. Server-to-browser actions go the
 * other way through callFunction with a matching function name. Options and data travel in
 * TimelineComponentStateJS.
 */
package si.galsavo.mmweb.js.timeline;

import com.google.common.eventbus.EventBus;
import com.google.gson.Gson;
import com.google.gwt.json.client.JSONException;
import com.vaadin.annotations.JavaScript;
import com.vaadin.ui.AbstractJavaScriptComponent;
import com.vaadin.ui.JavaScriptFunction;

import elemental.json.JsonArray;

import si.galsavo.common.utils.StringUtils;

/**
 * Vaadin loads these scripts into the page in the listed order; the callFunction names used below
 * must exist in the loaded connector code.
 */
@JavaScript({
	"dhtmlxscheduler.js",
	"dhtmlxscheduler_limit.js",
    "dhtmlxscheduler_timeline.js",
    "timeline_library.js",
    "timeline_component_connector.js",
    "dhtmlxscheduler_export.js"
})
public class TimelineComponentJS extends AbstractJavaScriptComponent {

	private static final long serialVersionUID = 1L;
	
	// Every listener below posts to this bus, so it must not be null when the browser calls back.
	private EventBus eventBus;

    public TimelineComponentJS(EventBus eventBus) {
        this.eventBus = eventBus;
    }
    
    @Override
	public void attach() {
		// Runs on every attach, so re-attaching registers the same function names again before the
		// superclass attach.
		addListeners();
		super.attach();
	}

    private void addListeners() {
        addFunction("onEventClicked", new JavaScriptFunction() {
            @Override
            public void call(JsonArray arguments) throws JSONException {
            	// Gson is given the JSON text of the first argument; a new Gson is created on each
            	// call. A missing first argument or unparsable JSON throws here, and nothing is
            	// posted.
            	EventJSON eventJSON = new Gson().fromJson(arguments.get(0).toJson(), EventJSON.class);
                eventBus.post(new TimelineEventClickedEvent(eventJSON));
            }
        });
        
        addFunction("onEventAdded", new JavaScriptFunction() {
            @Override
            public void call(JsonArray arguments) throws JSONException {
            	EventJSON eventJSON = new Gson().fromJson(arguments.get(0).toJson(), EventJSON.class);
                eventBus.post(new TimelineEventAddedEvent(eventJSON));
            }
        });
        
        addFunction("onEventChanged", new JavaScriptFunction() {
            @Override
            public void call(JsonArray arguments) throws JSONException {
            	EventJSON eventJSON = new Gson().fromJson(arguments.get(0).toJson(), EventJSON.class);
                eventBus.post(new TimelineEventChangedEvent(eventJSON));
            }
        });
        
        addFunction("onCellDblClick", new JavaScriptFunction() {
            @Override
            public void call(JsonArray arguments) throws JSONException {
                // Integer.parseInt is applied to the first two arguments, and the third number is
                // truncated toward zero. For example, 1500.9 becomes 1500 and -2.7 becomes -2.
                // Non-numeric text in the first two arguments throws NumberFormatException, and no
                // event is posted.
                eventBus.post(new TimelineCellDoubleClickEvent(
                		Integer.parseInt(arguments.get(0).asString()),
                		Integer.parseInt(arguments.get(1).asString()),
                		Double.valueOf(arguments.get(2).asNumber()).longValue()));
            }
        });
        
        addFunction("onYScaleClick", new JavaScriptFunction() {
            @Override
            public void call(JsonArray arguments) throws JSONException {
                // The row argument is converted through StringUtils.getIntegerFromStr rather than
                // Integer.parseInt.
                eventBus.post(new TimelineYScaleClickEvent(StringUtils.getIntegerFromStr(arguments.get(0).asString())));
            }
        });
        
        addFunction("onEventMouseHold", new JavaScriptFunction() {
            @Override
            public void call(JsonArray arguments) throws JSONException {
            	EventJSON eventJSON = new Gson().fromJson(arguments.get(0).toJson(), EventJSON.class);
                eventBus.post(new TimelineEventMouseHoldEvent(eventJSON));
            }
        });
        
        addFunction("onButtonBackClick", new JavaScriptFunction() {
            @Override
            public void call(JsonArray arguments) throws JSONException {
            	eventBus.post(new TimelineButtonBackClickEvent());
            }
        });
        
        addFunction("onButtonForwardClick", new JavaScriptFunction() {
            @Override
            public void call(JsonArray arguments) throws JSONException {
            	eventBus.post(new TimelineButtonForwardClickEvent());
            }
        });
        
        addFunction("onCellClick", new JavaScriptFunction() {
            @Override
            public void call(JsonArray arguments) throws JSONException {
            	// The event is posted only when neither of the first two arguments matches the
            	// text "null" under StringUtils.areTrimmedStrEql. Otherwise the call is silently
            	// dropped, so Integer.parseInt never sees that text.
            	if(!StringUtils.areTrimmedStrEql(arguments.get(0).asString(), "null")
            			&& !StringUtils.areTrimmedStrEql(arguments.get(1).asString(), "null")) {
            		eventBus.post(new TimelineCellClickEvent(Integer.parseInt(arguments.get(0).asString()),
                		Integer.parseInt(arguments.get(1).asString()),
                		Double.valueOf(arguments.get(2).asNumber()).longValue()));
            	}
            }
        });
        
        addFunction("onEventRightClick", new JavaScriptFunction() {
        	@Override
        	public void call(JsonArray arguments) throws JSONException 
        	{
        		EventJSON eventJSON = new Gson().fromJson(arguments.get(0).toJson(), EventJSON.class);
            	eventBus.post(new TimelineEventRightClickedEvent(eventJSON));
        	}
        });
        
        addFunction("onEmptyDblClick", new JavaScriptFunction() {
        	@Override
        	public void call(JsonArray arguments) throws JSONException 
        	{
        		// The event is posted only when a first argument is present; its string value is
        		// passed on unchanged.
        		if(arguments.get(0) != null) 
        		{
        			eventBus.post(new TimelineEmptyDoubleClickEvent(arguments.get(0).asString()));
        		}
        	}
        });
        
        addFunction("onViewChange", new JavaScriptFunction() {
        	@Override
        	public void call(JsonArray arguments) throws JSONException 
        	{
        		// The first argument's string value is forwarded as is.
        		eventBus.post(new TimelineOnViewChangeEvent(arguments.get(0).asString()));
        	}
        });
        
    }

    // Each method here queues a call to the browser-side function of the same name. The arguments
    // are sent as JSON, and no result comes back to the server.
    public void initTimeline() {
        callFunction("initTimeline");
    }

    public void updateTimeline() {
        callFunction("updateTimeline");
    }

    public void deleteEvent(Long taskInfoId) {
        // The id is sent as a JSON number, so the browser side must find the event by that numeric
        // id.
        callFunction("deleteEvent", taskInfoId);
    }
    
    public void setEventColor(Long taskInfoId, String eventColor, String textColor) {
        callFunction("setEventColor", taskInfoId, eventColor, textColor);
    }
    
    public void setDragCreate(boolean dragCreate) {
        callFunction("setDragCreate", dragCreate);
    }
    
    public void setTimeStep(int timeStep) {
        callFunction("setTimeStep", timeStep);
    }
    
    public void setStartHour(int startHour) {
        callFunction("setStartHour", startHour);
    }
    
    // The config is passed through as one opaque string; ExportConfig is not serialized here.
    public void exportToPDF(String config) {
        callFunction("exportToPDF", config);
    }
    
    @Override
    public TimelineComponentStateJS getState() {
        // Vaadin creates the state object from this method's declared return type, so the cast
        // holds for the state this component owns.
        return (TimelineComponentStateJS) super.getState();
    }
}
