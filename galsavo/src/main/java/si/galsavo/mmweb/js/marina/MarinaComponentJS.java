/*
 * Wraps two client scripts as a Vaadin JavaScript component that draws a marina map and reports
 * what the user does on it. Each attach registers named callbacks; each callback turns the
 * client's arguments into a MarinaEvents or BerthEvents object and posts it on the Guava EventBus
 * given to the constructor. In the other direction, each public draw or find method calls the
 * same-named client function with no arguments. The only other channel to the client is the shared
 * state from getState(), and most of those operations have a JSON field of matching name there.
 */
package si.galsavo.mmweb.js.marina;

import com.google.common.eventbus.EventBus;
import com.vaadin.annotations.JavaScript;
import com.vaadin.ui.AbstractJavaScriptComponent;
import com.vaadin.ui.JavaScriptFunction;

import elemental.json.JsonArray;

import java.math.BigDecimal;

import si.galsavo.mm.utils.data.MapPoint;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.events.main.MarinaEvents;

@JavaScript({ "marina_svg_library.js", "marina_component-connector.js" })
public class MarinaComponentJS extends AbstractJavaScriptComponent {
	private EventBus eventBus;
	
	public MarinaComponentJS(EventBus eventBus) {
		// The bus is the only way this component reports client interactions; every callback in
		// addListeners posts to it.
		this.eventBus = eventBus;		
	}
	
	@Override
	public void attach() {
		// Callbacks are added before super.attach() so they are in place once the component is
		// attached. Because attach can run again after a detach, they are registered again on each
		// attach.
		addListeners();
		super.attach();
	}
	
	private void addListeners() {
		// Every callback reads its arguments with asString(), so the client has to send each
		// value, numbers included, as a string.
		addFunction("onVesselClick", new JavaScriptFunction() {
			@Override
			public void call(JsonArray arguments) {
				eventBus.post(new MarinaEvents.VesselSelectEvent(arguments.get(0).asString()));
			}
		});
		
		addFunction("onBerthClick", new JavaScriptFunction() {
			@Override
			public void call(JsonArray arguments) {
				eventBus.post(new MarinaEvents.BerthSelectEvent(arguments.get(0).asString()));
			}
		});
		
		addFunction("onMapClick", new JavaScriptFunction() {
			@Override
			public void call(JsonArray arguments) {
				// Parses the string form; for example, ["12.5","3","1.25"] gives MapPoint(12.5, 3)
				// and zoom scale 1.25. Non-numeric text makes the BigDecimal constructor throw
				// NumberFormatException, and then no event is posted.
				BigDecimal x = new BigDecimal(arguments.get(0).asString());
				BigDecimal y = new BigDecimal(arguments.get(1).asString());
				MapPoint mapPoint = new MapPoint(x, y);
				BigDecimal zoomScale = new BigDecimal(arguments.get(2).asString());
				eventBus.post(new BerthEvents.MapPointSelectEvent(mapPoint, zoomScale));				
			}
		});
		
		addFunction("onCurrentMapStateSave", new JavaScriptFunction() {
			@Override
			public void call(JsonArray arguments) {
				BigDecimal x = new BigDecimal(arguments.get(0).asString());
				BigDecimal y = new BigDecimal(arguments.get(1).asString());
				// Parsed the same way as a map click, but here the point is the map centre and the
				// event is a MarinaEvents type, not a BerthEvents type.
				MapPoint centerPoint = new MapPoint(x, y);
				BigDecimal zoomScale = new BigDecimal(arguments.get(2).asString());
				eventBus.post(new MarinaEvents.CurrentMapStateSaveEvent(centerPoint, zoomScale));				
			}
		});
		
		addFunction("onDockClick", new JavaScriptFunction() {
			@Override
			public void call(JsonArray arguments) {
				eventBus.post(new MarinaEvents.DockSelectEvent(arguments.get(0).asString()));
			}
		});
		
		addFunction("onLocationClick", new JavaScriptFunction() {
			@Override
			public void call(JsonArray arguments) {
				eventBus.post(new MarinaEvents.MarinaLocationSelectEvent(arguments.get(0).asString()));
			}
		});
		
		addFunction("onVesselEnter", new JavaScriptFunction() {
			@Override
			public void call(JsonArray arguments) {
				eventBus.post(new MarinaEvents.VesselEnterEvent(arguments.get(0).asString()));
			}
		});
	}
	
	public void initialize() {
		// The name must match a function defined on the client side, and no arguments are passed.
		// The same holds for every call method below.
		callFunction("initialize");
	}
	
	public void drawAllVessels() {
		callFunction("drawAllVessels");
	}
	
	public void setPositionTuneState() {
		callFunction("setPositionTuneState");
	}
	
	public void findVessel() {
		callFunction("findVessel");
	}
	
	public void findBerth() {
		callFunction("findBerth");
	}
	
	public void findPoint() {
		callFunction("findPoint");
	}
	
	public void colorBerths() {
		callFunction("colorBerths");
	}
	
	public void drawAllBerths() {
		callFunction("drawAllBerths");
	}
	
	public void drawPoint() {
		callFunction("drawPoint");
	}
	
	public void drawLine() {
		callFunction("drawLine");
	}
	
	public void saveCurrentMapState() {
		callFunction("saveCurrentMapState");
	}
	
	public void drawAllDocks() {
		callFunction("drawAllDocks");
	}
	
	public void drawAllMarinaLocations() {
		callFunction("drawAllMarinaLocations");
	}
	
	public void drawAllBerthInfos() {
		callFunction("drawAllBerthInfos");
	}
	
	@Override
	public MarinaComponentStateJS getState() {
		// Vaadin creates the state object from the declared return type of getState(), which is
		// why this cast holds. Calling it also marks the component dirty, so changes made through
		// the result are sent to the client.
		return (MarinaComponentStateJS) super.getState();
	}
}
