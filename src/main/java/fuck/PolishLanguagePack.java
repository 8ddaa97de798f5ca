/*
 * Registers a language pack named "Polish" that is filled from PolishTranslations.
 */
package fuck;

public final class PolishLanguagePack extends LanguagePack {
   public PolishLanguagePack() {
      super("Polish");
      this.addTranslations(new PolishTranslations());
   }
}
