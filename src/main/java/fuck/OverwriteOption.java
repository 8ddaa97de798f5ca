/*
 * Four overwrite choices; getValues returns a copy, and fromName throws for unknown names.
 */
package fuck;

enum OverwriteOption {
   Cancel,
   Overwrite,
   OverwriteAll,
   Skip;

   public static OverwriteOption[] getValues() {
      return values().clone();
   }

   public static OverwriteOption fromName(String name) {
      return Enum.valueOf(OverwriteOption.class, name);
   }
}
