package enums;

/**
 * Border colour of a field. Each status names a pair of border slots: the even one holds the
 * raised title, the odd one the inline title.
 */
public enum Status {
    DEFAULT(0), ERROR(2), SUCCESS(4);

    private int activeIndex;

    Status(int activeIndex) {
        this.activeIndex = activeIndex;
    }

    public int getActiveIndex() {
        return activeIndex;
    }

    public int getInactiveIndex() {
        return activeIndex + 1;
    }
}
