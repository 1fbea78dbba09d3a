/**
 * Maps integer IDs to fixed Russian text for tasks. getTitle gives a short name and getDescription
 * a longer instruction line. Both methods switch over the same ID set, 0 to 16 and 100 to 135, so
 * any ID with a title also has a description. The two methods handle unknown IDs differently:
 * getTitle returns an empty string, while getDescription returns a "no tasks" message. Neither
 * method keeps state between calls, so they can be called in any order and as often as needed.
 */
public class TextCatalog {
    GameState host;

    /**
     * Stores the given GameState reference as passed. No null check is made here, so a null host
     * is accepted without error.
     */
    public TextCatalog(GameState host) {
        this.host = host;
    }

    /**
     * Returns the title for an ID by direct switch lookup. Nothing is computed, so every result is
     * one of the literals below.
     */
    String getTitle(int ID) {
        // The IDs are not contiguous. Values 17 to 99, anything above 135 and every negative
        // number fall through to the default branch.
        switch (ID) {
            case 0:
                return "Проверка";
            case 1:
                return "Найти Иви";
            case 2:
                return "Ликвидация демонов";
            case 3:
                return "Отправка почты";
            case 4:
                return "Проблемы тренера";
            case 5:
                // This literal ends with a space, so a caller measuring or comparing the title
                // gets one extra character. ID 126 below has the same trailing space.
                return "Палатка на озере ";
            case 6:
                return "Убить принца";
            case 7:
                return "Победить";
            case 8:
                return "Убить толпу солдат";
            case 9:
                // IDs 9 to 15 name floors 1 to 7, so the floor equals ID minus 8. For example, ID
                // 12 gives floor 4. ID 16 breaks the pattern and names the final instead of floor
                // 8.
                return "Убить тренера на 1 этаже";
            case 10:
                return "Убить тренера на 2 этаже";
            case 11:
                return "Убить тренера на 3 этаже";
            case 12:
                return "Убить тренера на 4 этаже";
            case 13:
                return "Убить тренера на 5 этаже";
            case 14:
                return "Убить тренера на 6 этаже";
            case 15:
                return "Убить тренера на 7 этаже";
            case 16:
                return "Убить тренера в финале";

            // The second block starts at 100, separate from the first group. Adding a new ID
            // between 17 and 99 needs a case in both methods, or the title and description will
            // stop pairing.
            case 100:
                return "Поймать Чимчара";
            case 101:
                return "Белки";
            case 102:
                return "Ликвидация крыс";
            case 103:
                return "Борьба";
            case 104:
                return "Найти гиппокампа";
            case 105:
                return "Зубат в обмен на акулу";
            case 106:
                return "Помочь Сяо красоты";
            case 107:
                return "Уничтожить";
            case 108:
                return "Полярный медведь в обмен на обезьяну";
            case 109:
                return "Повстанцы";
            case 110:
                return "Тренер";
            case 111:
                return "Ликвидация четырёх богов";
            case 112:
                return "Обмен олененка на хамелеона";
            case 113:
                return "Ангелы";
            case 114:
                return "Высокая цена купли-продажи вьетнамок";
            case 115:
                return "Мировая война Линя";
            case 116:
                return "Тренер Ба Гу Линь";
            case 117:
                return "Обмен на зверя";
            case 118:
                return "Высокая цена покупки троллей";
            case 119:
                return "Пожар";
            case 120:
                return "Уезд окрайнего тренера";
            case 121:
                return "Поиск детей";
            case 122:
                return "Мировая война в Восточно-Китайском море";
            case 123:
                return "Обмен на белого медведя";
            case 124:
                return "Злые феи";
            case 125:
                return "Приобретение мальчиков по вызову";
            case 126:
                return "Штраф от Креветки ";
            case 127:
                return "Приобретение Катарпи";
            case 128:
                return "Поймать голубого кота";
            case 129:
                return "Панда в обмен на льва";
            case 130:
                return "Уроки шелком";
            case 131:
                return "Убить призрачных воинов";
            case 132:
                return "Правило Ли Хуя";
            case 133:
                return "Северное море креветок солдат";
            case 134:
                return "Орден Бога";
            case 135:
                return "Член Лонгвенга";
            // No listed case returns an empty string, so an empty result from this method always
            // means the ID is not in the table.
            default:
                return "";
        }
    }

    /**
     * Returns the description for an ID using the same case labels as getTitle. A title and its
     * description for one ID are meant to be read together. New IDs must be added to both
     * switches.
     */
    String getDescription(int ID) {
        switch (ID) {
            case 0:
                return "Бросить вызов Мастеру,потом получить новое задание.";
            case 1:
                return "Поймать Иви,он находится на поляне";
            case 2:
                return "Уничтожить медведя демона!Он находится на горе.";
            case 3:
                return "Отправить письмо от имени Мастер Вана в уезд мастера.Он находится во втором городе.";
            case 4:
                return "Убить подводных тренеров.Они находятся на западе.";
            case 5:
                return "Помочь мастеру восстановить драгоценность.";
            case 6:
                return "Убить трех геев.Они находятся в Восточно-Китайском море.";
            case 7:
                return "Помочь Хуягоушану искоренить зло.";
            case 8:
                return "Убить дракона-короля.Он находится в северном море.";
            // The floor entries repeat their getTitle text with a closing period added. ID 16 is
            // worded differently, naming a final fight.
            case 9:
                return "Убить тренера на 1 этаже.";
            case 10:
                return "Убить тренера на 2 этаже.";
            case 11:
                return "Убить тренера на 3 этаже.";
            case 12:
                return "Убить тренера на 4 этаже.";
            case 13:
                return "Убить тренера на 5 этаже.";
            case 14:
                return "Убить тренера на 6 этаже.";
            case 15:
                return "Убить тренера на 7 этаже.";
            case 16:
                return "Убить тренера в финальном бою.";

            case 100:
                return "Поймать Чимчара и отдать его девочке с первого города.";
            case 101:
                return "Обменять белку на мамонта.";
            case 102:
                return "Убить мышей.Они во втором городе.";
            case 103:
                return "Убить людей,чтобы помочь богу Хатангу.";
            case 104:
                return "Передать небольшого гиппокампа.";
            case 105:
                return "Обменять Зубата на акулу.";
            case 106:
                return "Помочь пиндосам украсть драгоценность.";
            case 107:
                return "Убить Хилла!";
            case 108:
                return "Обменять полярного медведя на обезьяну.";
            case 109:
                return "Искоренить кабаночеловека.";
            case 110:
                // The level of 55 appears only inside this text. This class makes no check of any
                // creature's level, so any such requirement must be applied outside it. IDs 116
                // and 120 do the same with 65 and 70.
                return "Иметь покемона с 55 уровнем и бросить вызов тренеру.";
            case 111:
                return "Убить четырех богов озёр и рек.";
            case 112:
                return "Обменять оленёнка на хамелеона.";
            case 113:
                return "Иди в долину, чтобы убить зоофилов.";
            case 114:
                return "Купить полудракона-полугоблина";
            case 115:
                return "Спасти сына Гуалиня от четырех тиранов.";
            case 116:
                return "Иметь покемона с 65 уровнем и бросить вызов тренеру.";
            case 117:
                return "Обменять черную собаку на зверя.";
            case 118:
                return "Купить троля у барыги.";
            case 119:
                return "Решить проблемы с пожаром с молоденькой дамочкой.";
            case 120:
                return "Иметь покемона с 70 уровнем и бросить вызов тренеру.";
            case 121:
                return "В Восточно-Китайском море,помочь найти пропавшего без вести внука тети Ван.";
            case 122:
                return "В Восточно-Китайском море, найти Драгоникана и убить его.";
            case 123:
                return "Обменять белого медведя на другого покемона.";
            case 124:
                return "Убедить злую фею не убивать людей.";
            case 125:
                return "Купить у сутинёра пидораса, чтобы он у тебя сосал, и ты им отбивался.";
            case 126:
                return "Выйти из здания и убить креветку.";
            case 127:
                return "Купить у тренера Катарпи.Он находится на мосту.";
            case 128:
                return "Найти странного голубого кота.";
            case 129:
                return "Обменять льва на панду";
            case 130:
                return "Помочь Дейзен сшить платье.";
            case 131:
                return "Убить короля тигров.";
            case 132:
                return "Решить проблемы короля обезьян.";
            case 133:
                return "Убить креветок.Они находятся на севере.";
            case 134:
                return "Помочь Богу убить зло.";
            case 135:
                return "Обменять член Лю Хуя на что-то.";

            // Unlike getTitle, the fallback here is a non-empty "no tasks" message. For an unknown
            // ID a caller gets an empty title next to this description, and an empty result never
            // comes back from this method.
            default:
                return "Нет заданий";
        }
    }

}
