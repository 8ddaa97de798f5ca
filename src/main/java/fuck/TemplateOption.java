/*
 * Base for script template options: subclasses supply the name, description, properties, rendering
 * and script, and use the static helpers to build property rows. Each helper wraps a new value in
 * a property named after it and sets the category only when one is given. Every helper except the
 * integer one marks its value as not editable. createVelocityEngine returns a new engine that
 * loads templates from the classpath.
 */
package fuck;

import java.io.File;
import java.util.List;

import org.apache.velocity.app.VelocityEngine;

/**
 * Template Option
 * 
 */
public abstract class TemplateOption {

	/* Properties */
	protected static final String fileNameErrorMessage = Messages.get("TemplateOptionProperties.FileNameErrorMessage", "Please, enter the name for script file...!");

	/* Public Methods */
	public abstract String getName();

	public abstract String getDescription();

	public abstract List<TemplateProperty> getProperties();

	public abstract String renderTemplate(String templateLocation);

	public abstract void setScript(String script);

	protected static TemplateProperty createFileProperty(String name, boolean open, String category) {
		FileValue val = new FileValue(name, open);
		val.setEditable(false);
		FileProperty prop = new FileProperty(val);
		prop.setName(name);
		if (category != null) {
			prop.setCategory(category);
		}
		return prop;
	}

	protected static TemplateProperty createTextProperty(String name, String category) {
		TextValue val = new TextValue(name, "");
		val.setEditable(false);
		TextProperty prop = new TextProperty(val);
		prop.setName(name);
		if (category != null) {
			prop.setCategory(category);
		}
		return prop;
	}

	/**
	 * Object properties take an action context and have no category.
	 */
	protected static TemplateProperty createObjectProperty(String name, ActionContext context) {
		ObjectValue val = new ObjectValue(name);
		val.setEditable(false);
		ObjectProperty prop = new ObjectProperty(val, context);
		prop.setName(name);
		return prop;
	}

	protected static TemplateProperty createChoiceProperty(String name, String value, String category) {
		ChoiceValue val = new ChoiceValue(name, value);
		val.setEditable(false);
		TextEditorField prop = new TextEditorField(val);
		prop.setName(name);
		if (category != null) {
			prop.setCategory(category);
		}
		return prop;
	}

	protected static TemplateProperty createListProperty(String name, ListOption[] options, String category) {
		// The options array must have at least one entry; the first one is the starting value.
		ListValue val = new ListValue(name, options[0], options);
		val.setEditable(false);
		ListProperty prop = new ListProperty(val, val.getDefaultOption(), false);
		prop.setName(name);
		if (category != null) {
			prop.setCategory(category);
		}
		return prop;
	}

	protected static TemplateProperty createIntProperty(String name, int value, String category) {
		// The integer helper passes false to the preference constructor instead of calling
		// setEditable.
		IntegerPreference val = new IntegerPreference(name, value, false);
		IntegerProperty prop = new IntegerProperty(val);
		prop.setName(name);
		if (category != null) {
			prop.setCategory(category);
		}
		return prop;
	}

	/* Overidden Methods */

	/* (inherited Javadoc) */
	@Override
	public String toString() {
		// String conversion gives the option's name.
		return getName();
	}
	
	/**
	 * Returns the VelocityEngine
	 * @return
	 */
	public final VelocityEngine createVelocityEngine() {
		// Prepare the velocity
		VelocityEngine ve = new VelocityEngine();
		// The log is written to velocity.log in the logs folder under Paths.HOME.
		ve.setProperty("runtime.log", Paths.HOME + File.separator + "logs" + File.separator + "velocity.log");
		ve.setProperty("resource.loader", "classpath");
		ve.setProperty("classpath.resource.loader.description", "Velocity Classpath Resource Loader");
		// Templates are found through the class loader, so template locations are classpath paths.
		ve.setProperty("classpath.resource.loader.class", "org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader");
		// init comes after every property is set, because the engine reads its settings when it
		// starts.
		ve.init();
		
		return ve;
	}
}
